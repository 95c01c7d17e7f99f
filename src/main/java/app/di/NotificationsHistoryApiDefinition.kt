/*
 * Builds a NotificationsApi proxy from the container's Retrofit; each call uses the shared OkHttp
 * client.
 */
package app.di

import g.k.a.h.notifications.NotificationsApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val NotificationsHistoryApiDefinition: Definition<NotificationsApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(NotificationsApi::class.java)
}
