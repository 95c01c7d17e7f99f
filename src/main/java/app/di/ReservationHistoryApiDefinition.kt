/*
 * Builds a ReservationHistoryApi proxy from the container's Retrofit, so its calls share that
 * client's cache and timeouts.
 */
package app.di

import app.network.booking.ReservationHistoryApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val ReservationHistoryApiDefinition: Definition<ReservationHistoryApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(ReservationHistoryApi::class.java)
}
