/*
 * Builds a PushTokenApi proxy from the container's shared Retrofit for injection.
 */
package app.di

import app.network.api.PushTokenApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val RegisterTokenApiDefinition: Definition<PushTokenApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(PushTokenApi::class.java)
}
