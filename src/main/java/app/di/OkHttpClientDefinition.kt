/*
 * Assembles the OkHttp client used by Retrofit from the auth interceptor, logging interceptor and
 * Context in the container, adding a disk cache and timeouts.
 */
package app.di

import android.content.Context
import app.network.AuthInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.definition.Definition

/**
 * Interceptors run in the order they are added, so the logging interceptor sees whatever request
 * the auth interceptor passes on. The cache holds 5 × 1024 × 1024 = 5,242,880 bytes. Each timeout
 * is 20 seconds.
 */
val OkHttpClientDefinition: Definition<OkHttpClient> = {
    val authInterceptor: AuthInterceptor = get()
    val loggingInterceptor: HttpLoggingInterceptor = get()
    val context: Context = get()
    val cache = Cache(context.cacheDir, 5 * 1024 * 1024) //5MB

    OkHttpClient().newBuilder()
        .addInterceptor(authInterceptor)
        .addInterceptor(loggingInterceptor)
        .cache(cache)
        .addInterceptor(CacheInterceptor(context))
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS)
        .build()
}
