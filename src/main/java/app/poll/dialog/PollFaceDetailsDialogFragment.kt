/*
 * Shows a rating dialog for a finished class. It inflates a layout, wires the close, send, skip
 * and star listeners to the poll held in pollResult, and fills a details block with rows for the
 * date, time range, room and staff taken from the poll's infoDetail. The caller must assign
 * pollResult, and optionally timeZoneData, before the view is created; if pollResult is missing,
 * the dialog dismisses itself. Views are looked up through findCachedView, whose map is emptied in
 * onDestroyView, and each listener object receives this fragment so it can act on it.
 */
package app.poll.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.polls.PollInfoDetail
import com.zalnerix.common.entities.api.polls.PollInfoDetailType
import com.zalnerix.common.entities.api.polls.ResultPollData
import com.proyecto.be24fit.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class PollFaceDetailsDialogFragment : DialogFragment() {

    //region Variables
    var timeZoneData: TimeZoneData? = null

    /**
     * Read once in onViewCreated; a null value at that point closes the dialog instead of building
     * it.
     */
    var pollResult: ResultPollData? = null

    /**
     * Maps view ids to views already found in the current view hierarchy; only non-null lookups
     * are stored here.
     */
    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Exposed as a plain Java field so other classes can read and write it directly; it holds -1
     * until something writes it.
     */
    @JvmField var selectedIndex: Int = -1

    /**
     * Resolved on first access, which must happen after the view exists: before that,
     * findCachedView returns null and the cast to ImageView throws.
     */
    val starViews: ArrayList<ImageView> by lazy {
        arrayListOf(
            (findCachedView(R.id.iv_start_1) as ImageView),
            (findCachedView(R.id.iv_start_2) as ImageView),
            (findCachedView(R.id.iv_start_3) as ImageView),
            (findCachedView(R.id.iv_start_4) as ImageView),
            (findCachedView(R.id.iv_start_5) as ImageView)
        )
    }

    /**
     * One instance is shared by all five star views, so each star tap reaches the same listener.
     */
    private val starClickListener = PollStarClickListener(this)
    //endregion

    companion object {
        const val ZERO_INDEX = 0
    }

    //region Init functions
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_layout_poll_face_block_with_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        if (pollResult == null) {
            dismiss()
        } else {
            pollResult?.let {
                view.findViewById<ImageView>(R.id.iv_close)
                    .setOnClickListener(PollCloseFragmentListener(it, this@PollFaceDetailsDialogFragment))

                // Header texts are set only when typePoll is 32 or 33; for any other value the
                // header keeps what the layout defines.
                if (it.pollDataItem.typePoll == 32) {
                    with(view) {
                        findViewById<TextView>(R.id.header_title_double_text).text = getString(R.string.txt_comment_on)
                        findViewById<TextView>(R.id.header_subtitle_double_text).text = getString(R.string.txt_today_class)
                    }
                } else if (it.pollDataItem.typePoll == 33) {
                    with(view) {
                        findViewById<TextView>(R.id.header_title_double_text).text = getString(R.string.txt_comment_on)
                        findViewById<TextView>(R.id.header_subtitle_double_text).text = getString(R.string.txt_attention_received)
                    }
                }

                (findCachedView(R.id.item_question) as TextView).text = getString(R.string.txt_feedback)

                // Inside this lambda, it is each star ImageView and no longer the poll result.
                starViews.forEach { it.setOnClickListener(starClickListener) }

                (findCachedView(R.id.btn_send_poll) as Button)
                    .setOnClickListener(PollSendFragmentListener(it, this@PollFaceDetailsDialogFragment))

                (findCachedView(R.id.btn_skip_poll) as AppCompatTextView)
                    .setOnClickListener(PollSkipFragmentListener(it, this@PollFaceDetailsDialogFragment))

                // The class name row is filled only when name is non-null; otherwise the layout
                // text stays as it is.
                pollResult?.pollDataItem?.infoDetail?.name?.let {
                    (findCachedView(R.id.tv_class_name) as TextView).text = it
                }

                // Dates come from the API in UTC and are shown in the club's time zone
                val startTimeLabel = pollResult?.pollDataItem?.infoDetail?.dateStart?.let {
                    // The input must match this pattern exactly, including the literal Z; setting
                    // the parser to UTC fixes the instant regardless of the device zone.
                    val dateStartLocal =
                        SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss'Z'",
                            Locale.getDefault()
                        ).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(it)
                    // Falls back to the device zone when timeZoneData is null or yields null. For
                    // a zone two hours ahead of UTC, a dateStart at 18:00:00 gives the label
                    // 20:00.
                    val timeZone = timeZoneData?.getTimeZoneByIana() ?: TimeZone.getDefault()

                    SimpleDateFormat("HH:mm", Locale.getDefault()).apply { this.timeZone = timeZone }.format(dateStartLocal)
                }
                // Applies the same parse and zone conversion as the start label, this time to
                // dateEnd.
                val endTimeLabel = pollResult?.pollDataItem?.infoDetail?.dateEnd?.let {
                    val dateStartLocal =
                        SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss'Z'",
                            Locale.getDefault()
                        ).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(it)
                    val timeZone = timeZoneData?.getTimeZoneByIana() ?: TimeZone.getDefault()

                    SimpleDateFormat("HH:mm", Locale.getDefault()).apply { this.timeZone = timeZone }.format(dateStartLocal)
                }
                // Uses the same parse as the start label but formats as day-month-year, so near
                // midnight the shown day can differ from the UTC day in the string.
                val dateLabel = pollResult?.pollDataItem?.infoDetail?.dateStart?.let {
                    val dateStartLocal =
                        SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss'Z'",
                            Locale.getDefault()
                        ).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(it)
                    val timeZone = timeZoneData?.getTimeZoneByIana() ?: TimeZone.getDefault()

                    SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).apply { this.timeZone = timeZone }.format(dateStartLocal)
                }

                val pollInfoDate = dateLabel?.let {
                    PollInfoDetail(
                        it, PollInfoDetailType.POLL_INFO_DATE
                    )
                }

                // Built whenever dateStart exists, joining the two labels with " - ", for example
                // "20:00 - 21:00".
                val pollInfoDuration =
                    if (pollResult?.pollDataItem?.infoDetail?.dateStart != null) {
                        PollInfoDetail("$startTimeLabel - $endTimeLabel", PollInfoDetailType.POLL_INFO_DURATION)
                    } else {
                        null
                    }

                val pollInfoRoom = pollResult?.pollDataItem?.infoDetail?.roomName?.let {
                    PollInfoDetail(
                        it, PollInfoDetailType.POLL_INFO_ROOM
                    )
                }

                val pollInfoTechnical = pollResult?.pollDataItem?.infoDetail?.staff?.let {
                    PollInfoDetail(
                        it, PollInfoDetailType.POLL_INFO_TECHNICAL
                    )
                }

                // This order is the display order: date, duration, room, then staff. A null entry
                // produces no row.
                val listInfo = arrayListOf(pollInfoDate, pollInfoDuration, pollInfoRoom, pollInfoTechnical)

                // Null when the fragment has no context; the divider height comes from a dimension
                // resource truncated to whole pixels.
                val layoutDividerParams = context?.resources?.let {
                    LinearLayout.LayoutParams(MATCH_PARENT, it.getDimension(R.dimen.distance_item_booking_separator).toInt())
                }

                (findCachedView(R.id.ly_poll_detail_content) as LinearLayout).removeAllViews()

                // The container is emptied just before this loop, so a repeated onViewCreated does
                // not append a second copy of the rows.
                for (i in listInfo.indices) {
                    val item = listInfo[i]
                    if (item != null) {
                        val layoutBlock = findCachedView(R.id.ly_poll_detail_content) as LinearLayout
                        // Inflated without a parent, so the row takes its layout parameters from
                        // the container's addView.
                        val viewBlock = View.inflate(context, R.layout.item_poll_detail_data, null)
                        with(viewBlock) {
                            findViewById<TextView>(R.id.tv_poll_detail_data_title).text = context.getString(item.type.resourceString)
                            findViewById<TextView>(R.id.tv_poll_detail_data_info).text = item.info
                            findViewById<ImageView>(R.id.iv_poll_detail_data_icon).setImageResource(item.type.resourceImage)
                        }
                        layoutBlock.addView(viewBlock)

                        // A separator follows each shown row except one at the last index of
                        // listInfo.
                        if (i != listInfo.size - 1) {
                            (findCachedView(R.id.ly_poll_detail_content) as LinearLayout)
                                .addView(View.inflate(context, R.layout.item_separator, null), layoutDividerParams)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than in onViewCreated.
        setStyle(STYLE_NO_FRAME, R.style.Theme_MyApp)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to the destroyed views, so a recreated view is searched afresh instead
        // of returning stale entries.
        viewCache.clear()
    }
    //endregion

    //region Utils
    fun findCachedView(@IdRes id: Int): View? {
        // Checks the cache first, then searches the current view. It returns null when there is no
        // view or no match, and a null result is never cached.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }
    //endregion
}
