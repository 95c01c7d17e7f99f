/*
 * Builds a BookingConfirmApi proxy from the container's Retrofit, reusing its OkHttp client and
 * converters.
 */
package app.di

import app.network.booking.BookingConfirmApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val ValidateAccessApiDefinition: Definition<BookingConfirmApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(BookingConfirmApi::class.java)
}
