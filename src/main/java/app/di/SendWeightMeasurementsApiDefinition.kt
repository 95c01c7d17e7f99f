/*
 * Builds a WeightApi proxy from the container's shared Retrofit for injection.
 */
package app.di

import app.network.health.WeightApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val SendWeightMeasurementsApiDefinition: Definition<WeightApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(WeightApi::class.java)
}
