/*
 * Sets the Cache-Control header on GET requests according to whether the device reports an
 * internet-capable network, then passes the request along the OkHttp chain.
 */
package app.di

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class CacheInterceptor(val context: Context) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Other HTTP methods go through unchanged.
        if (request.method == "GET") {
            val hasInternetConnection = try {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
                } else {
                    cm.activeNetworkInfo?.isConnectedOrConnecting ?: false
                }
            } catch (e: SecurityException) {
                // Without permission to read network state, the device counts as offline.
                false
            }
            if (hasInternetConnection) {
                request = request.newBuilder()
                    .header("Cache-Control", "public, max-age=20")
                    .build()
            } else {
                // Offline, only-if-cached makes OkHttp answer from its cache with a response up to
                // 60 seconds stale, or fail if none is stored.
                request = request.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=60")
                    .build()
            }
        }
        return chain.proceed(request)
    }
}
