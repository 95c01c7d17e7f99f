/*
 * Parses and formats date strings with SimpleDateFormat, building a new formatter on every call.
 * The ISO helpers default to a pattern ending in a literal Z and to the UTC zone, so formatParsed
 * moves a UTC timestamp into any zone. formatTime, formatDate and formatShortDate pull hour,
 * minute, day, month and year out through Calendar for display.
 */
package app.common.livedata

import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {
    @Throws(ParseException::class)
    fun parseDate(date: String, format: String): Date? = SimpleDateFormat(format, Locale.getDefault()).parse(date)
    fun formatTime(date: String, format: String, zoneId: String?): String {
        return try {
            // The input is read as UTC. DateFormat.parse may stop before the end of the text, so a
            // trailing Z or fraction after the seconds is ignored.
            val startTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.parse(date)
            var time = ""
            if (startTime != null) {
                val cal = Calendar.getInstance().apply {
                    // A null zoneId falls back to UTC. On API 26 and above, an id that ZoneId.of
                    // rejects throws, and the whole call then returns an empty string.
                    timeZone = zoneId?.let {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            TimeZone.getTimeZone(ZoneId.of(it))
                        } else {
                            TimeZone.getTimeZone(it)
                        }
                    } ?: TimeZone.getTimeZone("UTC")
                    timeInMillis = startTime.time
                }
                val hour = cal.get(Calendar.HOUR_OF_DAY)
                val min = cal.get(Calendar.MINUTE)
                // Values of ten and above are passed as numbers, smaller ones as zero-padded text
                val hourStr: Any = if (hour < 10) "0$hour" else hour
                val minStr: Any = if (min < 10) "0$min" else min
                // format receives the hour, then the minute; for example, 14:05 UTC with a null
                // zone and format %s:%s gives 14:05.
                time = String.format(format, hourStr, minStr)
            }
            time
        } catch (e: Exception) {
            ""
        }
    }

    fun formatDate(
        date: String,
        context: Context,
        @StringRes stringFormat: Int
    ): String {
        // This resolves to the two-argument parseDate, which parses in the device zone, the same
        // zone Calendar.getInstance reads fields in, so the day does not shift.
        val d = parseDate(date, "yyyy-MM-dd")
        return d?.let {
            val cal = Calendar.getInstance().apply {
                time = d
            }
            val monthNames = getMonthNames(context)
            val day = cal.get(Calendar.DAY_OF_MONTH)
            val formattedDay = if (day < 10) "0$day" else day.toString()
            // The string resource receives the zero-padded day, the lowercased month name and the
            // year as an Int, in that order.
            String.format(
                context.getString(stringFormat),
                formattedDay,
                monthNames[cal.get(Calendar.MONTH)].lowercase(Locale.getDefault()),
                cal.get(Calendar.YEAR)
            )
        } ?: date
    }

    fun formatShortDate(date: String, context: Context): String {
        val d = parseDate(date, "yyyy-MM-dd")
        return d?.let {
            val cal = Calendar.getInstance().apply { time = d }
            val day = cal.get(Calendar.DAY_OF_MONTH)
            val formattedDay = (if (day < 10) "0$day" else "$day")
            val monthNames = getMonthNames(context)
            val format = "%s %s"
            // Day 7 becomes 07, followed by the first three letters of the month name in upper
            // case; a month name shorter than three characters makes substring throw.
            String.format(format, formattedDay, monthNames[cal.get(Calendar.MONTH)].substring(0,3).uppercase(Locale.getDefault()))
        } ?: date
    }

    fun reformatDate(date: String, format: String, newFormat: String): String {
        // Both patterns use the device locale and zone, and input that does not match format
        // throws ParseException.
        val parser = SimpleDateFormat(format)
        val formatter = SimpleDateFormat(newFormat)
        return formatter.format(parser.parse(date)!!)
    }

    /**
     * With the default ISO pattern, a time of 23:30 UTC formatted in a zone two hours ahead shows
     * 01:30 on the following day.
     */
    fun formatParsed(date: String, format: String, timeZone: TimeZone): String = formatDate(
        parseDate(date),
        format,
        timeZone
    )

    /**
     * The quoted Z is matched as a literal letter and not read as a zone, so the timeZone argument
     * alone decides the instant.
     */
    fun parseDate(
        date: String,
        dateFormat: String = "yyyy-MM-dd'T'HH:mm:ss'Z'",
        timeZone: TimeZone = TimeZone.getTimeZone("UTC")
    ): Date =
        SimpleDateFormat(dateFormat, Locale.getDefault()).apply {
            this.timeZone = timeZone
        }.parse(date)

    /**
     * Locale.US keeps digits and symbols in ASCII whatever the device language.
     */
    fun formatMillis(
        millis: Long,
        format: String = "yyyy-MM-dd'T'HH:mm:ss'Z'",
        timeZone: TimeZone = TimeZone.getTimeZone("UTC")
    ): String =
        SimpleDateFormat(format, Locale.US).apply {
            this.timeZone = timeZone
        }.format(Calendar.getInstance().apply { timeInMillis = millis }.time)

    fun formatDate(date: Date, dateFormat: String, timeZone: TimeZone): String =
        SimpleDateFormat(dateFormat, Locale.getDefault()).apply {
            this.timeZone = timeZone
        }.format(date)

    fun toDate(date: String, dateFormat: String): Date =
        SimpleDateFormat(dateFormat, Locale.getDefault()).parse(date)

    /** Orders two UTC ISO dates ending in a literal Z, earlier first. */
    fun compareDates(date1: String, date2: String): Int = parseDate(date1).compareTo(parseDate(date2))
}
