package app.di

import app.network.api.training.EditSeriesApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Proxy over the shared Retrofit, so it inherits its client and timeouts.
 */
val EditSeriesApiDefinition: Definition<EditSeriesApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(EditSeriesApi::class.java)
}
