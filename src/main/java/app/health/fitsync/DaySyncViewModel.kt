/*
 * Gathers fitness data one day at a time and queues each non-empty day for upload. The caller
 * fills pendingDates, usually from lastSevenDays or datesUntilToday, and then calls syncNextDay.
 * That method pops a date, starts three reads (sleep, sessions and daily aggregate), and fills a
 * fresh currentSyncDataFit from their listeners. Each listener sets its own done flag and calls
 * saveIfReady, so a read that fails still counts as finished. Once all three flags are set,
 * saveIfReady stamps the day and device id, keeps the record if it is non-empty, and either starts
 * the next date or launches the upload.
 */
package app.health.fitsync

import android.content.Context
import app.common.livedata.ApiCallback
import app.common.livedata.FitnessHelper
import repository.health.SyncDataFitRepository
import app.prefs.entries.DeviceIdPreferences
import com.zalnerix.common.entities.api.SyncDayDataFit
import androidx.lifecycle.ViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Stack
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DaySyncViewModel(
    internal val context: Context,
    internal val deviceIdPreferences: DeviceIdPreferences,
    internal val syncDataFitRepository: SyncDataFitRepository
) :
    ViewModel() {

    /**
     * Set by syncNextDay before any read starts, and read again in saveIfReady to format the day
     * field.
     */
    lateinit var requestDate: Date
    /**
     * Consumed by pop in syncNextDay, so it must hold at least one date when syncNextDay is
     * called; Stack.pop throws EmptyStackException on an empty stack.
     */
    var pendingDates: Stack<Date> = Stack()
    /**
     * Collects one record per non-empty day for the whole run; nothing in this class clears it.
     */
    val syncDataList: ArrayList<SyncDayDataFit> = arrayListOf()
    lateinit var currentSyncDataFit: SyncDayDataFit
    var listener: SyncCompletionListener? = null

    /**
     * Each flag belongs to one read: One to SleepDataListener, Two to StepsDataListener and Three
     * to CaloriesDataListener. The flags are reset for every day.
     */
    private val callbackOneDone = AtomicBoolean(false)
    private val callbackTwoDone = AtomicBoolean(false)
    private val callbackThreeDone = AtomicBoolean(false)

    /**
     * Today is pushed first, so pop returns the oldest day (six days ago) first and today last.
     */
    fun lastSevenDays(): Stack<Date> {
        val dates: Stack<Date> = Stack()
        val calendar: Calendar = Calendar.getInstance()
        repeat(7) {
            dates.push(calendar.time)
            calendar.add(Calendar.DATE, -1)
        }
        return dates
    }

    /**
     * The do-while pushes the start date even when it lies in the future. The loop also moves the
     * caller's calendar forward. The comparison includes time of day. For example, if the start is
     * three days ago at 10:00 and it is now 12:00, four dates are pushed, ending with today. If
     * the start is at 15:00 instead, today is skipped.
     */
    fun datesUntilToday(calendar: Calendar): Stack<Date> {
        val dates: Stack<Date> = Stack()
        do {
            dates.push(calendar.time)
            calendar.add(Calendar.DATE, 1)
        } while (calendar.after(Calendar.getInstance()).not())

        return dates
    }

    /**
     * The flags are reset before the reads start, so results left over from the previous day
     * cannot release saveIfReady early.
     */
    fun syncNextDay() {
        requestDate = pendingDates.pop()
        currentSyncDataFit = SyncDayDataFit()
        callbackOneDone.set(false)
        callbackTwoDone.set(false)
        callbackThreeDone.set(false)

        // Each read reports through its listener; saveIfReady goes on once all three have
        FitnessHelper.aggregator.readHistorySleepData(
            context,
            requestDate,
            SleepDataListener(this)
        )
        FitnessHelper.aggregator.readDailySessions(
            context,
            requestDate,
            CaloriesDataListener(this)
        )
        FitnessHelper.aggregator.readDailyAggregate(
            context,
            requestDate,
            StepsDataListener(this)
        )
    }

    @OptIn(DelicateCoroutinesApi::class)
    private fun saveIfReady() {
        // Called by every listener; only the call that finds all three flags set goes on.
        val allComplete =
            callbackOneDone.get() && callbackTwoDone.get() && callbackThreeDone.get()

        if (allComplete) {
            // The day is formatted with Locale.US, so the digits stay ASCII on every device
            // locale, for example 2-digit month and day as in yyyy-MM-dd.
            val requestFormat =
                SimpleDateFormat("yyyy-MM-dd", Locale.US).format(requestDate) ?: ""
            currentSyncDataFit.day = requestFormat
            currentSyncDataFit.deviceId = deviceIdPreferences.getDeviceId()
            // Days for which isEmpty reports true are dropped. They still advance the queue.
            if (!currentSyncDataFit.isEmpty()) {
                syncDataList.add(currentSyncDataFit)
            }
            if (pendingDates.isNotEmpty()) {
                // Starts the next day from inside the last listener's callback, so the days are
                // processed one after another and never overlap.
                syncNextDay()
            } else {
                // The upload is launched in GlobalScope, so it is not cancelled when this
                // ViewModel is cleared.
                GlobalScope.launch {
                    DeviceDayDataUploader(this@DaySyncViewModel).upload()
                }

            }
        }
    }

    /**
     * Fills the sleep fields. Data of any other type leaves them unset but still marks the read
     * done.
     */
    inner class SleepDataListener(
        private val viewModel: DaySyncViewModel
    ) :
        ApiCallback {

        override fun onSuccess(data: Any) {
            if (data is SleepData) {
                viewModel.currentSyncDataFit.apply {
                    timeBed = data.timeBed.toInt()
                    restlessness = data.restlessness.toInt()
                    adjustedDuration = data.adjustedDuration
                    // Efficiency is rounded (87.5 becomes 88), while timeBed and restlessness are
                    // converted with toInt.
                    efficiency = data.efficiency.roundToInt()
                    deepSleep = data.deepSleep
                    awakeTime = data.awakeTime
                }
            }
            callbackOneDone.set(true)
            saveIfReady()
        }

        /**
         * An error counts as completion so that the day still finishes with its other fields.
         */
        override fun onError(exception: Throwable) {
            callbackOneDone.set(true)
            saveIfReady()
        }
    }

    inner class StepsDataListener(
        private val viewModel: DaySyncViewModel
    ) :
        ApiCallback {

        override fun onSuccess(data: Any) {
            // Only an Int payload sets steps; any other value leaves steps at its default.
            if (data is Int) {
                viewModel.currentSyncDataFit.steps = data
            }
            callbackTwoDone.set(true)
            saveIfReady()
        }

        override fun onError(exception: Throwable) {
            callbackTwoDone.set(true)
            saveIfReady()
        }
    }

    inner class CaloriesDataListener(
        private val viewModel: DaySyncViewModel
    ) :
        ApiCallback {

        override fun onSuccess(data: Any) {
            // The payload must be a List; the unchecked cast throws for any other type.
            val dataList = data as List<*>
            // With no sessions, calories and activeMinutes keep their defaults.
            if (dataList.isEmpty()) {
                callbackThreeDone.set(true)
                saveIfReady()
                return
            }
            var totalCalories = 0.0
            var intensityMinutes = 0
            dataList.forEach {
                it as ApiCallback.FitnessSession
                totalCalories += it.calories.toDouble()
                // Only sessions longer than five minutes count, and in whole minutes. For example,
                // 450000 ms counts as 7 minutes, while exactly 300000 ms counts as 0 because the
                // test is strictly greater.
                intensityMinutes += if (it.duration.toLong() > TimeUnit.MINUTES.toMillis(5)) {
                    TimeUnit.MILLISECONDS.toMinutes(it.duration.toLong()).toInt()
                } else {
                    0
                }
            }
            viewModel.currentSyncDataFit.apply {
                calories = totalCalories
                activeMinutes = intensityMinutes
            }
            callbackThreeDone.set(true)
            saveIfReady()
        }

        override fun onError(exception: Throwable) {
            callbackThreeDone.set(true)
            saveIfReady()
        }
    }
}
