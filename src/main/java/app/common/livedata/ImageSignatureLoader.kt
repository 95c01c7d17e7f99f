package app.common.livedata

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import g.c.a.b
import g.c.a.g_2
import g.c.a.h_2
import g.c.a.q.a
import g.c.a.q.d
import java.util.UUID

object ImageSignatureLoader {
    fun loadWithSignature(
        resId: Int,
        view: ImageView
    ) {
        val requestManager: h_2 = b.e(view)
        val requestBuilder = g_2(requestManager.n, requestManager, Drawable::class.java, requestManager.o)
        val loaded = requestBuilder.z(resId)
        val context = requestBuilder.N
        // The signature key combines the app version (cached per package) with the night mode
        val packageName = context.packageName
        // The version key is cached in a shared per-package map, so it is built only once per
        // package.
        var versionKey: g.c.a.l.l_2? = g.c.a.q.b.a[packageName]
        if (versionKey == null) {
            val packageInfo: PackageInfo? = try {
                context.packageManager.getPackageInfo(context.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("AppVersionSignature", "Cannot resolve info for${context.packageName}", e)
                null
            }
            // Without package info, a random key makes every cached image count as new.
            val version = if (packageInfo != null) packageInfo.versionCode.toString() else UUID.randomUUID().toString()
            val newKey = d(version)
            // putIfAbsent keeps the key another thread stored first; null means this thread's key
            // won.
            versionKey = g.c.a.q.b.a.putIfAbsent(packageName, newKey)
            if (versionKey == null) {
                versionKey = newKey
            }
        }
        // Keeps only the night mode bits, so cached images differ between light and dark themes.
        val nightMode = context.resources.configuration.uiMode and 0x30
        val signature = a(nightMode, versionKey)
        loaded.a(g.c.a.p.f_2().l(signature) as g.c.a.p.f_2).y(view)
    }
}
