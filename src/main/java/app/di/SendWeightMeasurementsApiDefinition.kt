package app.di

import app.network.api.health.SendWeightMeasurementsApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Built from the shared Retrofit, so uploads get the same 20-second write timeout.
 */
val SendWeightMeasurementsApiDefinition: Definition<SendWeightMeasurementsApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(SendWeightMeasurementsApi::class.java)
}
