/*
 * Shows one booking action's details and its available booking slots, choosing how to load the
 * slots from the BookingAction passed as a navigation argument. onViewCreated fills in the header
 * and description and registers observers on the view model's bookings and loading LiveData. It
 * then makes one of three requests: by staff assignment, by calendar date for appointment actions,
 * or a general induction detail request. For appointments, a week calendar is set up, and its date
 * callback sends a fresh request each time another date is chosen.
 */
package com.zalnerix.bravevan.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.TextCallback
import app.center.callbacks.days.DayOfWeek
import app.common.livedata.getMonthNames
import app.common.livedata.getWeekdayLetters
import app.common.livedata.now
import app.induction.ui.BookingDetailBackClickListener
import app.induction.ui.BookingListObserver
import app.induction.ui.BookingResultObserver
import app.induction.ui.InductionBookingDetailFragmentArgs
import bravevan.viewmodels.InductionBookingDetailViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import kotlinx.android.synthetic.main.fragment_induction_booking_detail.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class InductionBookingDetailFragment : Fragment() {

    companion object {
        /**
         * Used as the fallback id 0 whenever idTask or idMemberGroupTask is null.
         */
        const val DEFAULT_POSITION = 0
    }

    internal val navArgs: InductionBookingDetailFragmentArgs by navArgs()

    fun getNavArgs(): InductionBookingDetailFragmentArgs = navArgs

    internal val detailViewModel: InductionBookingDetailViewModel by viewModel()

    fun getDetailViewModel(): InductionBookingDetailViewModel = detailViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        header_double_text.findViewById<TextView>(R.id.header_title_double_text).text = getString(R.string.txt_come_on)
        header_double_text.findViewById<TextView>(R.id.header_subtitle_double_text).text = getNavArgs().bookingAction.name
        // A missing description hides the body text instead of leaving an empty view.
        if (getNavArgs().bookingAction.description != null) {
            tv_booking_detail_body_text.text = getNavArgs().bookingAction.description
        } else {
            tv_booking_detail_body_text.isVisible = false
        }
        rv_booking_detail_list.setHasFixedSize(true)
        rv_booking_detail_list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        toolbar_component.findViewById<ImageView>(R.id.iv_back).setOnClickListener(BookingDetailBackClickListener(this))
        getDetailViewModel().bookings.observe(viewLifecycleOwner, bookingDataObserver)
        getDetailViewModel().loading.observe(viewLifecycleOwner, loadingObserver)
        // The staff task id wins over the action type. For example, a BOOK_APPOINTMENT action that
        // also has idStaffAssignTask uses the staff request and hides the calendar.
        val idStaffAssignTask = getNavArgs().bookingAction.idStaffAssignTask
        if (idStaffAssignTask != null) {
            component_calendar_booking_detail.isVisible = false
            getDetailViewModel().requestBookingByStaffAssignTask(
                getNavArgs().bookingAction.duration,
                idStaffAssignTask.toInt()
            )
        } else if (getNavArgs().bookingAction.type == BookingActionType.BOOK_APPOINTMENT) {
            // The calendar is set up only when a context is available, but the initial options
            // request below runs either way.
            context?.let { it ->
                val firstDay = if (getDetailViewModel().settings.getRegionalConfiguration().firstWeekDay == 7) {
                    DayOfWeek.SUNDAY
                } else {
                    DayOfWeek.MONDAY
                }
                val arrLetterDays = arrayListOf<String>().also { arr -> arr.addAll(getWeekdayLetters(it)) }
                val arrMonthsName = arrayListOf<String>().also { arr -> arr.addAll(getMonthNames(it)) }
                component_calendar_booking_detail.setCalendarWeekSelectorListener(calendarListener)
                component_calendar_booking_detail.setArrayLetterDays(arrLetterDays)
                component_calendar_booking_detail.setArrayMonthsName(arrMonthsName)
                component_calendar_booking_detail.selectDate(now(), firstDay)
            }
            tv_booking_detail_action_text.text = getString(R.string.txt_booking_date_msg)
            // The first request uses the current device time, formatted with Locale.US so the
            // digits stay ASCII whatever the device language. The pattern carries no time zone,
            // and a null idTask becomes 0.
            getDetailViewModel().requestOBookingOptions(
                getNavArgs().bookingAction.idTask?.toInt() ?: DEFAULT_POSITION,
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date())
            )
        } else {
            component_calendar_booking_detail.isVisible = false
            // Both ids fall back to 0 when null. The duration is passed as given, as in the staff
            // request.
            getDetailViewModel().requestInductionBookingDetail(
                getNavArgs().bookingAction.duration,
                getNavArgs().bookingAction.idMemberGroupTask?.toInt() ?: DEFAULT_POSITION,
                getNavArgs().bookingAction.idTask?.toInt() ?: DEFAULT_POSITION
            )
        }
    }

    /**
     * Field initializers run at construction, so the same observer instances serve both observe
     * and removeObserver.
     */
    private val bookingDataObserver = BookingListObserver(this)

    /**
     * For each date string the calendar reports, the list and the empty-state frame are hidden and
     * the spinner is shown before options for that date are requested.
     */
    private val calendarListener = object : TextCallback {
        override fun onMessage(date: String) {
            rv_booking_detail_list.visibility = View.GONE
            frame_not_data.visibility = View.GONE
            progressBar_loading.visibility = View.VISIBLE
            getDetailViewModel().requestOBookingOptions(
                getNavArgs().bookingAction.idTask?.toInt() ?: DEFAULT_POSITION,
                date
            )
        }
    }
    private val loadingObserver = BookingResultObserver(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_induction_booking_detail, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment instance, not each time the view is recreated.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_InductionTaskSchedule", null)
    }

    override fun onDestroyView() {
        getDetailViewModel().bookings.removeObserver(bookingDataObserver)
        getDetailViewModel().loading.removeObserver(loadingObserver)
        super.onDestroyView()
    }


    /**
     * Returns null whenever the fragment currently has no view.
     */
    fun findViewCached(id: Int): View? = view?.findViewById(id)
}
