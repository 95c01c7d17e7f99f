/*
 * Loads the reservation history and trims it to what is still ahead: past days are dropped, today
 * keeps only schedules whose end time has not passed, and later days are kept whole. Days left
 * with no schedules are removed, and the rest are sorted by date. The filtered list replaces
 * aaData on the response object before it is returned as Result.Success. Any failure, including a
 * date that cannot be parsed while sorting, yields Result.Failure.
 */
package app.booking

import android.content.Context
import app.common.livedata.isNotBeforeToday
import app.common.livedata.isSameDay
import app.network.booking.ReservationHistoryApi
import app.prefs.entries.LoginPreferences
import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.booking.ReservationHistoryData
import com.zalnerix.common.entities.api.booking.ReservationHistoryItems
import com.zalnerix.common.entities.api.booking.Schedule
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ReservationHistoryRepository(
    private val context: Context,
    private val reservationHistoryApi: ReservationHistoryApi,
    private val loginPreferences: LoginPreferences
) {
    suspend fun getReservationHistory(): Result<ReservationHistoryData> =
        try {
            val base = context.resources.getString(R.string.url_base_booking)
            // The member id and the three literal values are substituted, in this order, into the
            // placeholders of the endpoint string resource.
            val url = base+ context.resources.getString(
                R.string.endpoint_reservations_history_app,
                loginPreferences.getMemberId(),
                "100",
                "0",
                "desc"
            )

            val request = reservationHistoryApi.getReservationHistory(url)
            val reservationHistoryData = request.await()
            val newReservationHistoryItemsList = mutableListOf<ReservationHistoryItems>()
            // Keep only upcoming days; for today, drop the schedules that have already ended
            reservationHistoryData.aaData.forEach { items ->
                val filteredSchedules = mutableListOf<Schedule>()
                val isNotBefore = isNotBeforeToday(items.dateProgram, "yyyy-MM-dd")
                if (isNotBefore) {
                    if (isSameDay(items.dateProgram, "yyyy-MM-dd")) {
                        items.schedules.sortedWith(ScheduleStartComparator())
                            .forEach { schedule ->
                                val currentHour = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
                                // Plain string comparison works because both sides are zero-padded
                                // HH:mm: an end of '09:45' is kept at '09:30' and dropped at
                                // '10:00', and an end equal to the current minute is still kept.
                                if(schedule.timeEnd.compareTo(currentHour) >= 0) {
                                    filteredSchedules.add(schedule)
                                }
                            }
                    } else {
                        filteredSchedules.addAll(items.schedules)
                    }
                }
                // A day that lies before today, or whose schedules have all ended, contributes
                // nothing.
                if (filteredSchedules.isNotEmpty()) {
                    newReservationHistoryItemsList.add(
                        ReservationHistoryItems(
                            items.dateProgram,
                            filteredSchedules
                        )
                    )
                }
            }
            reservationHistoryData.aaData = newReservationHistoryItemsList.sortedWith(ReservationDateComparator())
            Result.Success(reservationHistoryData)
        } catch (e: Exception) {
            Result.Failure(e)
        }

    private class ScheduleStartComparator : Comparator<Schedule> {
        override fun compare(o1: Schedule, o2: Schedule): Int {
            return compareValues(o1.timeStart, o2.timeStart)
        }
    }
    /**
     * Compares days by their parsed time in milliseconds; a dateProgram that fails to parse throws
     * ParseException, which the surrounding try turns into Result.Failure.
     */
    private class ReservationDateComparator : Comparator<ReservationHistoryItems> {
        override fun compare(o1: ReservationHistoryItems, o2: ReservationHistoryItems): Int {
            return compareValues(
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(o1.dateProgram)?.time,
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(o2.dateProgram)?.time
            )
        }
    }
}
