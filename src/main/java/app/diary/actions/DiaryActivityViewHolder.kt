/*
 * Fills one diary activity row with the item's title, date, hour and image, and lets the item's
 * action code pick the row's click listener. The date is parsed as UTC, shifted to the given zone
 * and written through a localized format with month names from CalendarHelper. The hour is
 * delegated to DateUtils.formatTime with the same zone.
 */
package app.diary.actions

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.common.livedata.CalendarHelper
import app.common.livedata.DateUtils
import com.bumptech.glide.Glide
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class DiaryActivityViewHolder(itemView: View, @JvmField val navController: NavController) : RecyclerView.ViewHolder(itemView) {

    fun bind(diaryActivityData: DiaryActivityDataItem, timeZoneData: TimeZoneData, formatString: String) {
        itemView.findViewById<TextView>(R.id.tv_diary_activity_title).text = diaryActivityData.name
        val dateView = itemView.findViewById<TextView>(R.id.tv_diary_activity_date)
        val dateFormat = itemView.context.getString(R.string.txt_format_date)
        val months = CalendarHelper.getMonths(itemView.context)
        dateView.text = formatDate(diaryActivityData.date, dateFormat, months, timeZoneData.zoneIana)
        itemView.findViewById<TextView>(R.id.tv_diary_activity_hour).text = DateUtils.formatTime(
            diaryActivityData.date,
            itemView.context.getString(R.string.txt_format_hour),
            timeZoneData.zoneIana
        )
        Glide.with(itemView.context).load(diaryActivityData.urlImage)
            .into(itemView.findViewById<ImageView>(R.id.iv_diary_activity))
        // Only these three actions get a click listener; any other action clears the row's
        // existing listener.
        when (diaryActivityData.action) {
            DiaryActivityActions.ACTIVITY.id ->
                itemView.setOnClickListener(NavigateToBookingClickListener(this, diaryActivityData))
            DiaryActivityActions.INDUCTION_TASK.id ->
                itemView.setOnClickListener(CancelBookingClickListener(diaryActivityData, this))
            DiaryActivityActions.SERVICE.id ->
                itemView.setOnClickListener(ExternalActivityClickListener(diaryActivityData, this))
            else ->
                itemView.setOnClickListener(null)
        }
    }

    // Converts a UTC timestamp to the given zone and fills day, lowercase month name and year into the format
    private fun formatDate(date: String, format: String, months: Array<String>, zoneIana: String?): String {
        // Any failure yields an empty string instead of throwing: an unparseable string, an
        // invalid zone ID or a format that rejects its arguments.
        return try {
            // Only the leading yyyy-MM-dd'T'HH:mm:ss part is read; SimpleDateFormat.parse ignores
            // trailing text such as fractional seconds.
            val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            parser.timeZone = TimeZone.getTimeZone("UTC")
            val parsed = parser.parse(date)
            if (parsed != null) {
                val calendar = Calendar.getInstance()
                // A null zone falls back to UTC. On API 26 and up, ZoneId.of throws for an unknown
                // ID, so the date becomes empty. Below that, TimeZone.getTimeZone returns GMT for
                // an unknown ID.
                val zone = if (zoneIana == null) {
                    null
                } else if (Build.VERSION.SDK_INT >= 26) {
                    TimeZone.getTimeZone(ZoneId.of(zoneIana))
                } else {
                    TimeZone.getTimeZone(zoneIana)
                }
                calendar.timeZone = zone ?: TimeZone.getTimeZone("UTC")
                // Shifting the zone can change the day: 23:30 UTC shown in a zone two hours ahead
                // lands on the next calendar day.
                calendar.timeInMillis = parsed.time
                // The day goes in as an Int from 10 up and as a zero-padded String below (5
                // becomes "05"), so the format's first argument must accept both, as %s does.
                // Calendar.MONTH is zero-based, so months[0] must be the first month.
                String.format(
                    format,
                    if (calendar.get(Calendar.DAY_OF_MONTH) >= 10) calendar.get(Calendar.DAY_OF_MONTH)
                    else "0" + calendar.get(Calendar.DAY_OF_MONTH),
                    months[calendar.get(Calendar.MONTH)].toLowerCase(),
                    calendar.get(Calendar.YEAR)
                )
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
    }
}
