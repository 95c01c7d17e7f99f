/*
 * Shows a notification history as one RecyclerView whose rows are a header, then one row per
 * dataList entry, then a footer. dataList mixes String entries, bound as date separator labels,
 * with PushNotification entries, and every data position is shifted by one to skip the header.
 * Clicks on the header controls, on notification rows and on the footer button are forwarded to
 * delegate.onClickDelegate. delegate.isEmpty and footerState decide what the header and footer
 * show. Date labels are built by reading a UTC timestamp and rendering it in the zone named by
 * timeZoneData.
 */
package app.ui.delegate

import android.content.res.ColorStateList
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.notifications.PushNotification
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * dataList is the caller's list, read directly on every bind, so whoever changes it must notify
 * the adapter with positions that count the header as position 0. footerState is read only while
 * the footer is bound, so a new value shows once the footer is rebound, for example with
 * notifyItemChanged(itemCount - 1).
 */
class NotificationHistoryAdapter(
    val delegate: NotificationHistoryDelegate,
    @JvmField val dataList: ArrayList<Any>,
    @JvmField var footerState: FooterState = FooterState.SHOW_MORE,
    val timeZoneData: TimeZoneData
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Three entries give five rows: header at 0, entries at 1 to 3, footer at 4. An empty list
     * still gives the two rows.
     */
    override fun getItemCount(): Int {
        // add 2 to list due to the head and footer
        return dataList.size + 2
    }

    /**
     * Header and footer are matched by position before dataList is read, so position - 1 is a
     * valid index for every other row. Any non-String entry becomes a notification row and is cast
     * to PushNotification when bound, so entries must be one of these two types.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> TYPE_HEADER
            position == dataList.size + 1 -> TYPE_FOOTER
            dataList[position - 1] is String -> TYPE_DATE
            else -> TYPE_NOTIFICATION
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each view type inflates its own layout without attaching it, leaving RecyclerView to add
        // the view; any type other than date, footer or header gets the notification layout.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_DATE -> DateViewHolder(
                inflater.inflate(R.layout.item_date_notification_history, parent, false)
            )
            TYPE_FOOTER -> FooterViewHolder(
                inflater.inflate(R.layout.footer_notification_history, parent, false)
            )
            TYPE_HEADER -> HeaderViewHolder(
                inflater.inflate(R.layout.header_notification_history, parent, false)
            )
            else -> NotificationViewHolder(
                inflater.inflate(R.layout.item_notification_history, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's class, which follows from the view type chosen for the
        // position.
        when (holder) {
            is HeaderViewHolder -> {
                with(holder) {
                    itemView.apply {
                        // Listeners are set again on every bind, so a recycled header always calls
                        // the current delegate.
                        findViewById<View>(R.id.iv_left_assistant).setOnClickListener {
                            delegate.onClickDelegate.onBackClicked()
                        }
                        // The empty-state block is shown when the delegate reports no
                        // notifications; otherwise it keeps the visibility its layout gives it.
                        if (delegate.isEmpty) {
                            findViewById<ViewGroup>(R.id.ly_notifications_history_empty).apply {
                                visibility = View.VISIBLE
                            }
                        }
                        // A generic option card is turned into the mark-all-as-read button by
                        // filling in its label, tinted icon and click action.
                        findViewById<View>(R.id.cardview_item_option).apply {
                            findViewById<TextView>(R.id.tv_name_option).text =
                                context.getString(R.string.txt_mark_all_as_read)
                            findViewById<ImageView>(R.id.iv_icon_option).apply {
                                backgroundTintList = ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.corporate_color
                                    )
                                )
                                setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.ic_check_cicle_line
                                    )
                                )
                            }
                            setOnClickListener { delegate.onClickDelegate.onMarkAllAsReadClicked() }
                        }
                    }
                }
            }
            is DateViewHolder -> {
                with(holder) {
                    itemView.apply {
                        // The String entry holds a raw timestamp; date() turns it into a label, or
                        // an empty string when it cannot be read.
                        findViewById<TextView>(R.id.tv_date_notification_history).text =
                            date(dataList[position - 1] as String, timeZoneData)
                    }
                }
            }
            is NotificationViewHolder -> {
                // The notification is captured on each bind, so the click below reports the entry
                // now at this position and not one from an earlier use of the recycled holder.
                val notification = dataList[position - 1] as PushNotification
                with(holder) {
                    itemView.apply {
                        findViewById<TextView>(R.id.tv_notifications_title).text = notification.message
                        findViewById<ImageView>(R.id.iv_notification_state).apply {
                            // Read notifications get a check icon, unread ones a badge.
                            if (notification.isRead) {
                                setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.ic_check_circle_green
                                    )
                                )
                            } else {
                                setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.circle_badge
                                    )
                                )
                            }
                        }
                    }
                    holder.itemView.setOnClickListener {
                        delegate.onClickDelegate.onNotificationClicked(notification)
                    }
                }
            }
            is FooterViewHolder -> {
                // Copying footerState into a local fixes the mode for this whole bind.
                val state = footerState
                with(holder) {
                    // With no data the footer is hidden; it is shown again once there is data on
                    // this holder.
                    if (dataList.isEmpty()) {
                        itemView.visibility = View.GONE
                    } else {
                        itemView.visibility = View.VISIBLE
                        itemView.apply {
                            val footerText =
                                findViewById<TextView>(R.id.tv_description_show_more_notifications)
                            val footerButton =
                                findViewById<FloatingActionButton>(R.id.btn_show_more_notifications)
                            // Only SHOW_MORE enables the button and gives it a listener; LOADING
                            // and NOT_SHOW_MORE clear the listener and disable it, so
                            // onShowMoreClicked can be reached only in SHOW_MORE.
                            when (state) {
                                FooterState.SHOW_MORE -> {
                                    footerText.text = context.getString(R.string.txt_show_more)
                                    footerButton.backgroundTintList =
                                        ColorStateList.valueOf(
                                            ContextCompat.getColor(
                                                footerButton.context,
                                                R.color.corporate_color
                                            )
                                        )
                                    footerButton.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            footerButton.context,
                                            R.drawable.ic_add
                                        )
                                    )
                                    // The listener is set on each SHOW_MORE bind, so a button
                                    // cleared by an earlier LOADING bind gets it back.
                                    footerButton.setOnClickListener {
                                        delegate.onClickDelegate.onShowMoreClicked()
                                    }
                                    footerButton.isEnabled = true
                                }
                                FooterState.LOADING -> {
                                    footerText.text = context.getString(R.string.txt_loading)
                                    footerButton.backgroundTintList =
                                        ColorStateList.valueOf(
                                            ContextCompat.getColor(
                                                footerButton.context,
                                                R.color.gray_progress_disable
                                            )
                                        )
                                    footerButton.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            footerButton.context,
                                            R.drawable.ic_loading_arrows
                                        )
                                    )
                                    // Removes any listener a previous SHOW_MORE bind left on this
                                    // recycled button.
                                    footerButton.setOnClickListener(null)
                                    footerButton.isEnabled = false
                                }
                                FooterState.NOT_SHOW_MORE -> {
                                    footerText.text =
                                        context.getString(R.string.txt_nothing_more_to_show)
                                    footerButton.backgroundTintList =
                                        ColorStateList.valueOf(
                                            ContextCompat.getColor(
                                                footerButton.context,
                                                R.color.lightGrayButton
                                            )
                                        )
                                    footerButton.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            footerButton.context,
                                            R.drawable.ic_add
                                        )
                                    )
                                    footerButton.setOnClickListener(null)
                                    footerButton.isEnabled = false
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads date as a UTC time in yyyy-MM-dd'T'HH:mm:ss form and renders it in the zone from
     * timeZoneData.zoneIana, or in UTC when that is null. A null parse result leaves the empty
     * string, and any exception, such as unparseable text or a zone id that ZoneId.of rejects, is
     * caught and also returns an empty string.
     */
    private fun date(date: String, timeZoneData: TimeZoneData): String {
        var dateLabelText = ""
        try {
            // DateFormat.parse(String) does not need to consume the whole text, so characters
            // after the seconds are ignored.
            val sourceFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            // The stored time is taken as UTC, so near midnight the same value can fall on a
            // different day once shown in the target zone.
            sourceFormat.timeZone = TimeZone.getTimeZone("UTC")
            sourceFormat.parse(date)?.apply {
                val calendar = Calendar.getInstance()
                // On API 26 and later, ZoneId.of checks the id and throws for an unknown one,
                // which the catch turns into an empty label; below that, TimeZone.getTimeZone
                // returns GMT for ids it does not know.
                calendar.timeZone = timeZoneData.zoneIana?.let { timeZoneId ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        TimeZone.getTimeZone(ZoneId.of(timeZoneId))
                    } else {
                        TimeZone.getTimeZone(timeZoneId)
                    }
                } ?: TimeZone.getTimeZone("UTC")
                calendar.time = this
                val symbols = DateFormatSymbols.getInstance()
                // DateFormatSymbols.weekdays is 1-based like Calendar.DAY_OF_WEEK, with index 0
                // empty, so the field indexes it directly; names come from the default locale.
                val day = symbols.weekdays[calendar[Calendar.DAY_OF_WEEK]].capitalize()
                val dayOfMonth =
                    if (calendar[Calendar.DAY_OF_MONTH] >= 10) {
                        calendar[Calendar.DAY_OF_MONTH]
                    } else {
                        "0" + calendar[Calendar.DAY_OF_MONTH]
                    }
                // Calendar.MONTH runs from 0 to 11, matching the months array index.
                val month = symbols.months[calendar[Calendar.MONTH]].capitalize()
                val year = calendar[Calendar.YEAR]
                // Gives weekday, padded day, month name and year, e.g. "Tuesday 07 March | "
                // followed by the four-digit year in an English locale.
                val format = "%s %s %s | %d"
                dateLabelText = String.format(format, day, dayOfMonth, month, year)
            }
        } catch (e: Exception) {
            dateLabelText = ""
        }
        return dateLabelText
    }

    /**
     * Only distinctness matters; these values tie getItemViewType to onCreateViewHolder.
     */
    companion object {
        private const val TYPE_DATE = 2
        private const val TYPE_FOOTER = 4
        private const val TYPE_HEADER = 1
        private const val TYPE_NOTIFICATION = 3
    }
}
