/*
 * Top-level date helpers that read localized weekday letters and month names from resources. They
 * also compare a date string against today at a pattern's precision and turn a count of seconds
 * into a zero-padded duration. formatDuration splits its input through getTimeField. The
 * CalendarHelper object forwards to these functions under one name.
 */
package app.common.livedata

import android.content.Context
import com.proyecto.be24fit.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Index 0 is Monday and index 6 is Sunday, unlike Calendar.DAY_OF_WEEK, which numbers Sunday as 1.
 */
fun getWeekdayLetters(context: Context): Array<String> = arrayOf(
    context.getString(R.string.letter_monday),
    context.getString(R.string.letter_tuesday),
    context.getString(R.string.letter_wednesday),
    context.getString(R.string.letter_thursday),
    context.getString(R.string.letter_friday),
    context.getString(R.string.letter_saturday),
    context.getString(R.string.letter_sunday)
)

/**
 * Index 0 is January, matching the zero-based Calendar.MONTH, so the result can be indexed with
 * cal.get(Calendar.MONTH) directly.
 */
fun getMonthNames(context: Context): Array<String> = arrayOf(
    context.getString(R.string.january_name),
    context.getString(R.string.february_name),
    context.getString(R.string.march_name),
    context.getString(R.string.april_name),
    context.getString(R.string.may_name),
    context.getString(R.string.june_name),
    context.getString(R.string.july_name),
    context.getString(R.string.august_name),
    context.getString(R.string.september_name),
    context.getString(R.string.october_name),
    context.getString(R.string.november_name),
    context.getString(R.string.december_name)
)


@Throws(ParseException::class)
fun isNotBeforeToday(date: String, formatDate: String): Boolean {
    val formatter = SimpleDateFormat(formatDate, Locale.getDefault())
    // Formatting now and parsing it back truncates today to the pattern's precision. With
    // yyyy-MM-dd that is local midnight, so any time today still counts. Text that does not match
    // the pattern throws ParseException.
    return formatter.parse(date).time >= formatter.parse(formatter.format(now())).time
}

@Throws(ParseException::class)
fun isSameDay(date: String, format: String): Boolean {
    val formatter = SimpleDateFormat(format, Locale.getDefault())
    val parsed = formatter.parse(date).time
    // The same truncation applies here, so two times on one day compare equal only when the
    // pattern has no time fields.
    val today = formatter.parse(formatter.format(now())).time
    return parsed == today
}

fun now(): Date = Calendar.getInstance().time

fun formatNow(format: String): String =
    SimpleDateFormat(format, Locale.getDefault()).format(now())

/**
 * source is a count of seconds. HOUR gives total hours without wrapping at 24, MINUTE the minutes
 * within the hour, SECOND the seconds within the minute, and any other type gives 0. For 3725
 * these are 1, 2 and 5.
 */
fun getTimeField(source: Int, type: Int): Int {
    val hour = 3600;

    return when (type) {
        Calendar.HOUR -> source / hour
        Calendar.MINUTE -> source % hour / 60
        Calendar.SECOND -> source % hour % 60
        else -> 0
    }
}

fun formatDuration(duration: Int): String {
    val hours = getTimeField(duration, Calendar.HOUR)
    val minutes = getTimeField(duration, Calendar.MINUTE)
    val seconds = getTimeField(duration, Calendar.SECOND)

    val hoursString = if (hours < 10) "0$hours" else hours.toString()
    val minutesString = if (minutes < 10) "0$minutes" else minutes.toString()
    val secondsString = if (seconds < 10) "0$seconds" else seconds.toString()

    // 3725 gives 01:02:05; hours above 99 keep all their digits, so 360000 gives 100:00:00.
    return String.format("%s:%s:%s", hoursString, minutesString, secondsString)
}

/**
 * The helpers above under one name, for callers that write `CalendarHelper.formatDuration(…)`.
 */
object CalendarHelper {

    fun getWeekdayLetters(context: Context): Array<String> = app.common.livedata.getWeekdayLetters(context)

    fun getMonthNames(context: Context): Array<String> = app.common.livedata.getMonthNames(context)

    fun getMonths(context: Context): Array<String> = app.common.livedata.getMonthNames(context)

    fun now(): Date = app.common.livedata.now()

    fun formatNow(format: String): String = app.common.livedata.formatNow(format)

    fun formatDuration(duration: Int): String = app.common.livedata.formatDuration(duration)
}
