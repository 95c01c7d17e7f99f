package app.di

import app.network.api.notifications.NotificationsHistoryApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Uses the shared Retrofit, so history requests share auth, cache and timeouts.
 */
val NotificationsHistoryApiDefinition: Definition<NotificationsHistoryApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(NotificationsHistoryApi::class.java)
}
