package app.di

import app.network.api.TaskServiceApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Proxy over the shared Retrofit, so it inherits base URL and client settings.
 */
val TaskServiceApiDefinition: Definition<TaskServiceApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(TaskServiceApi::class.java)
}
