/*
 * Sets up process-wide services when the application starts: multidex, the Koin dependency graph,
 * the Parse SDK, the notification channel for push notifications and a stored version name. Koin
 * starts first in onCreate, so injected view models resolve by the time any activity is created.
 * If Parse setup fails, the error is caught and printed and the app starts without it.
 */
package com.Zaltalin.TgApp.application

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.parse.Parse
import com.proyecto.be24fit.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Customization for the Application class.
 */
class App : MultiDexApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Loads the secondary dex files; this has to happen before any class packaged in them is
        // used, which is why it runs here rather than in onCreate.
        MultiDex.install(this)
    }

    override fun onCreate () {
        super.onCreate()

        appModule()

        try {
            val configuration = Parse.Configuration.Builder(this)
            configuration.applicationId(resources.getString(R.string.parse_app_id))
            configuration.clientKey(resources.getString(R.string.parse_client_key))
            // Custom server url from @string/parse_url_server
            val url = resources.getString(R.string.parse_url_server, resources.getString(R.string.parse_app_id))
            configuration.server(url)
            val parseConfiguration = configuration.build()
            Parse.initialize(parseConfiguration)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.app_name)// The user-visible name of the channel.
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // ParsePushBroadcastReceiver posts to this same id, so renaming it on only one side
            // leaves push notifications without a registered channel on API 26+.
            val channel = NotificationChannel("my_channel_id_01", name, importance)
            channel.description = ""
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }

        val sharedPreferences: SharedPreferences = applicationContext.getSharedPreferences("VERSION_PREFERENCES", Context.MODE_PRIVATE)
        // apply writes asynchronously, and the value is rewritten on every launch, so after
        // startup the preference holds the version string written here.
        sharedPreferences.edit().putString("mainVersionName", "4.8.45").apply()
    }

    private fun appModule() {
        // startKoin may run only once per process. Every view model injected with by viewModel in
        // the activities and fragments must be declared in one of these modules.
        startKoin {
            androidContext(this@App)
            modules(
                listOf(
                    app.di.appModule,
                    app.feature.user.di.AppModule.module,
                    app.launch.di.LaunchModule.launchModule,
                    app.di.module.appModule,
                    app.di6.appModule,
                    app.di4.DiaryDiModule.diModule,
                    app.di4.ViewModelModule.viewModelModule,
                    app.center.di.appModule,
                    app.qr.di.QrModule.qrModule,
                    healthscore.di.HealthScoreModule,
                    app.profile.di.ProfileModule.profileModule,
                    app.di.induction.inductionModule,
                    app.shop.di.ShopModule.shopModule,
                    app.diet.di.module,
                    app.alrelia.di.module,
                    app.di.definitions.AppModules.appModule,
                    g.k.i.modules.healthDiModule,
                    app.di5.AppModules,
                    app.feature.settings.di.SettingsModule.module,
                    home.register.di.registerModule,
                    app.di3.ViewModelModule.module,
                    app.di2.appModule,
                    zenvitro.di.viewModelModule,
                    app.base.main.di.ServiceModule.module,
                    app.di4.DiaryModules.diaryModule,
                    app.di.viewmodel.NotificationsModule.notificationsModule,
                    app.di7.shopModule
                )
            )
        }
    }
}
