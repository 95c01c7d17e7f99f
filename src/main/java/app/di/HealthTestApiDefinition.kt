/*
 * Builds a HealthTestsApi proxy from the container's shared Retrofit for injection.
 */
package app.di

import app.network.api.HealthTestsApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val HealthTestApiDefinition: Definition<HealthTestsApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(HealthTestsApi::class.java)
}
