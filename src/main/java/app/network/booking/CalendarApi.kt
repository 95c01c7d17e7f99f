/*
 * Retrofit GET that loads CalendarData from a caller-supplied URL as a Deferred.
 */
package app.network.booking

import com.zalnerix.common.entities.api.booking.CalendarData
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface CalendarApi {
    @GET
    fun getCalendar(@Url url: String): Deferred<CalendarData>
}
