/*
 * Asks the server when this device last synced, builds a stack of days still to sync and starts
 * syncing with syncNextDay. A complete-sync date takes priority over a last-sync date. With
 * neither, only today and yesterday are queued. A date more than about a week old falls back to
 * lastSevenDays, and a failed request ends the sync through the listener.
 */
package app.health.fitsync

import android.text.TextUtils
import app.result.Result
import com.proyecto.be24fit.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the last sync date and fills [DaySyncViewModel.pendingDates]
 * with the days that still have to be synced.
 */
internal class LastSyncDateLoader(private val owner: DaySyncViewModel) {

    suspend fun load() {
        val urlBaseMembers = owner.context.getString(R.string.url_base_members)
        val urlLastSyncDate = urlBaseMembers + owner.context.getString(
            R.string.endpoint_get_data_last_sync, owner.deviceIdPreferences.getDeviceId()
        )
        when (val result =
            withContext(Dispatchers.IO) { owner.syncDataFitRepository.getLastSyncDate(urlLastSyncDate) }) {
            is Result.Success -> {
                val lastSyncData = result.data
                try {
                    // TextUtils.isEmpty is true for null as well as for empty text, so the !!
                    // calls below cannot fail.
                    if (TextUtils.isEmpty(lastSyncData.completeSyncDate)) {
                        if (TextUtils.isEmpty(lastSyncData.lastSyncDate)) {
                            // Nothing synced yet: sync today and yesterday.
                            owner.pendingDates = Stack()
                            // Stack is last-in-first-out, so yesterday, pushed second, is the
                            // first date popped.
                            owner.pendingDates.push(Calendar.getInstance().time)
                            owner.pendingDates.push(Calendar.getInstance().apply { add(Calendar.DATE, -1) }.time)
                        } else {
                            val dateTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                .parse(lastSyncData.lastSyncDate!!)
                            // Resume from the last sync only if it is at most a week old.
                            val lastSyncDate = dateTime?.let {
                                val lastSyncDateCalendar = Calendar.getInstance().apply { time = it }
                                lastSyncDateCalendar.add(Calendar.DATE, 1)

                                val calendar = Calendar.getInstance()
                                val diff =
                                    (calendar.timeInMillis - lastSyncDateCalendar.timeInMillis) / 1000

                                // Moving the date a day forward and dropping partial days makes
                                // the window loose. Take a last sync eight days ago, parsed as
                                // that day's midnight and read at noon today: it becomes seven and
                                // a half days, which truncates to 7 and passes. Nine days ago
                                // gives 8 and fails.
                                diff / 60 / 60 / 24 <= 7
                            } ?: false

                            // A null parse result turns the check false, so it leads to
                            // lastSevenDays.
                            if (lastSyncDate) {
                                val resultDateTime = SimpleDateFormat(
                                    "yyyy-MM-dd", Locale.getDefault()
                                ).parse(lastSyncData.lastSyncDate!!)
                                resultDateTime?.let { date ->
                                    val lastSyncDateCalendar =
                                        Calendar.getInstance().apply { time = date }
                                    // Here the last-sync day itself goes to datesUntilToday
                                    // unshifted; the complete-sync branch starts one day later.
                                    owner.pendingDates =
                                        owner.datesUntilToday(lastSyncDateCalendar)
                                }
                            } else {
                                owner.pendingDates = owner.lastSevenDays()
                            }
                        }
                    } else {
                        val dateTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            .parse(lastSyncData.completeSyncDate!!)
                        // Resume from the complete sync only if it is at most a week old.
                        val completeSyncDate = dateTime?.let {
                            val lastSyncDateCalendar = Calendar.getInstance().apply { time = it }
                            lastSyncDateCalendar.add(Calendar.DATE, 1)

                            val calendar = Calendar.getInstance()
                            val diff =
                                (calendar.timeInMillis - lastSyncDateCalendar.timeInMillis) / 1000

                            // Same one-day shift and seven-day check as in the last-sync branch.
                            diff / 60 / 60 / 24 <= 7
                        } ?: false

                        if (completeSyncDate) {
                            val resultDateTime = SimpleDateFormat(
                                "yyyy-MM-dd", Locale.getDefault()
                            ).parse(lastSyncData.completeSyncDate!!)
                            resultDateTime?.let { date ->
                                val lastSyncDateCalendar = Calendar.getInstance().apply {
                                    time = date
                                    // Starts the range the day after the completed date.
                                    add(Calendar.DATE, 1)
                                }
                                owner.pendingDates =
                                    owner.datesUntilToday(lastSyncDateCalendar)
                            }
                        } else {
                            owner.pendingDates = owner.lastSevenDays()
                        }
                    }

                    // Reached only when every parse succeeds. A ParseException from an unreadable
                    // date lands in the catch, so neither syncNextDay nor the listener is called.
                    owner.syncNextDay()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            is Result.Failure -> owner.listener?.onSyncFinished()
        }
    }
}
