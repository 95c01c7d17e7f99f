/*
 * Loads the calendar for one day. It parses a yyyy-MM-dd string, rebuilds it as a zero-padded
 * year/month/day path and requests the calendar with that path. A parse error or API exception
 * becomes a Result.Failure holding that exception. A null parsed date becomes a Failure holding a
 * bare Throwable.
 */
package app.booking

import android.content.Context
import app.network.booking.CalendarApi
import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.booking.CalendarData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

open class CalendarAppRepository(
    private val context: Context,
    private val calendarAppApi: CalendarApi
) {

    suspend fun getCalendarApp(
        selectadate: String
    ): Result<CalendarData?> {

        return try {
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(selectadate)
            val calendar = Calendar.getInstance()
            date?.let {
                calendar.time = date

                val day = calendar.get(Calendar.DAY_OF_MONTH).let { dayOfMonth ->
                    if (dayOfMonth < 10){
                        "0$dayOfMonth"
                    } else {
                        dayOfMonth.toString()
                    }
                }

                // Calendar.MONTH counts from 0, so 1 is added before padding. MONTH 2 becomes "03"
                // and MONTH 11 becomes "12".
                val month = calendar.get(Calendar.MONTH).let { dayOfMonth ->
                    if (dayOfMonth + 1 < 10){
                        "0${dayOfMonth + 1}"
                    } else {
                        (dayOfMonth + 1).toString()
                    }
                }

                val year = calendar.get(Calendar.YEAR)

                // The same formatted day fills both format arguments of the endpoint string, so
                // both slots carry the one selected day.
                val urlEndpoint = context.resources.getString(R.string.url_base_booking) +
                        context.resources.getString(R.string.endpoint_calendar_app,
                            "$year/$month/$day",
                            "$year/$month/$day")
                val schedule = calendarAppApi.getCalendar(
                    urlEndpoint
                ).await()
                Result.Success(schedule)
            } ?: Result.Failure(Throwable(), null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
