/*
 * Registers an activity or sport through the view model's repository on the IO dispatcher and
 * reports success as a boolean in registerStatus. When a series is given, its duration, distance
 * and date take precedence over the activity's defaults.
 */
package app.calendar.exercise

import app.common.livedata.DateUtils
import app.result.Result
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.series.EditSerie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

suspend fun registerActivityJob(
    viewModel: RegisterActivityInCalendarViewModel,
    selectedActivity: Activity,
    serie: EditSerie?,
    dateMillis: Long,
    day: String,
) {
    val result = withContext(Dispatchers.IO) {
        viewModel.calendarRepository.registerNewActivityOrSport(
            sport = ParamsRegisterNewActivityOrSport(
                idTypeMuscularResistance = selectedActivity.id,
                observations = day,
                seconds = serie?.duration ?: selectedActivity.durationSeconds,
                meters = serie?.distance ?: 0,
                date = serie?.datePerformed ?: if (dateMillis > 0) {
                    // The date comes from the series date first, then from dateMillis when it is
                    // positive.
                    DateUtils.formatMillis(dateMillis)
                } else {
                    // Zero or negative millis falls back to the current time. This formatter is
                    // set to UTC, so the trailing Z matches the zone used.
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.format(Date())
                }
            )
        )
    }

    // Any result other than Success posts false.
    viewModel.registerStatus.value = result is Result.Success
}
