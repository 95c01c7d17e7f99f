package app.di

import app.network.api.training.TrainingApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Relies on the registered Retrofit, so it shares base URL and client settings.
 */
val TrainingApiDefinition: Definition<TrainingApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(TrainingApi::class.java)
}
