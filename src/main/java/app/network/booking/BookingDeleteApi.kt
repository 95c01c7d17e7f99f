/*
 * Retrofit DELETE to a caller-supplied URL that returns no result value.
 */
package app.network.booking

import kotlinx.coroutines.Deferred
import retrofit2.http.DELETE
import retrofit2.http.Url

interface BookingDeleteApi {
    @DELETE
    fun deleteBooking(@Url url: String): Deferred<Unit>
}
