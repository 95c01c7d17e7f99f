package app.di

import app.network.api.home.GetSheduleTaskApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Uses the shared Retrofit, so requests carry the same interceptors and timeouts.
 */
val GetSheduleTaskApiDefinition: Definition<GetSheduleTaskApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(GetSheduleTaskApi::class.java)
}
