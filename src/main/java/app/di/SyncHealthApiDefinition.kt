package app.di

import app.network.api.health.SyncHealthApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Proxy over the shared Retrofit, so it shares base URL and client settings.
 */
val SyncHealthApiDefinition: Definition<SyncHealthApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(SyncHealthApi::class.java)
}
