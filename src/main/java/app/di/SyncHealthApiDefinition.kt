/*
 * Builds a HealthSyncApi proxy from the container's shared Retrofit for injection.
 */
package app.di

import app.network.health.HealthSyncApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val SyncHealthApiDefinition: Definition<HealthSyncApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(HealthSyncApi::class.java)
}
