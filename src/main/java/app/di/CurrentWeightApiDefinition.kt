/*
 * Builds a CurrentWeightApi proxy from the container's shared Retrofit, inheriting its converters
 * and timeouts.
 */
package app.di

import app.network.home.CurrentWeightApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val CurrentWeightApiDefinition: Definition<CurrentWeightApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(CurrentWeightApi::class.java)
}
