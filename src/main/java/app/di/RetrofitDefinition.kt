/*
 * Builds the Retrofit that each API definition here resolves, wiring in the container's OkHttp
 * client, a custom call adapter factory and a Gson converter.
 */
package app.di

import android.content.Context
import app.network.CallAdapterFactory
import com.proyecto.be24fit.R
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The base URL comes from a string resource. Retrofit rejects a base URL whose path lacks a
 * trailing slash.
 */
val RetrofitDefinition: Definition<Retrofit> = {
    val context: Context = get()
    val client: OkHttpClient = get()

    Retrofit.Builder()
        .baseUrl(context.getString(R.string.url_base_members))
        .client(client)
        .addCallAdapterFactory(CallAdapterFactory(null))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
