/*
 * Shows the user's reservations grouped by date in a RecyclerView and handles row actions:
 * cancelling, toggling favorites, loading numbered places and validating access before booking.
 * Each action launches a job in the shared TimetableBookingViewModel's scope. The job's result
 * comes back through a LiveData, and one of the observer fields turns it into a dialog through
 * syncCallback or into an adapter update. Row state is saved on the fragment before a job starts,
 * so observers and listeners can use it later. onResume reattaches the SignalR listener and
 * reloads.
 */
package app.booking.timetable2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.booking.dialog.ScheduleDescriptionDialog
import app.booking.detail.ReservationDateAdapter
import app.booking.listener.ScheduleActionListener
import app.dialog.listeners.LoadingDialog
import app.dialog.listeners.ResultDialogFragment
import app.timetable.booking.AssignFavoriteActivityJob
import app.timetable.booking.DeleteFavoriteActivityJob
import app.timetable.booking.LoadBookingPlacesJob
import app.timetable.booking.RequestReservationsDataJob
import app.timetable.booking.TimetableBookingViewModel
import app.timetable.booking.ValidateAccessCoroutine
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.ValidateAccessInfo
import kotlinx.android.synthetic.main.fragment_my_reservations.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyReservationsFragment : Fragment(), ScheduleActionListener {

    companion object {
        /**
         * Default for selectedPosition until a row action sets it.
         */
        const val NO_POSITION = 0
    }

    val viewModel: TimetableBookingViewModel by viewModel()
    @JvmField
    var adapter: ReservationDateAdapter? = null
    @JvmField
    var syncCallback: LoadingDialog.Listener? = null
    @JvmField
    var selectedSchedule: Schedule? = null
    /**
     * Set by the row callbacks and by CancelBookingListener. favoriteActivityObserver reads it to
     * find the row to update.
     */
    @JvmField
    var selectedPosition: Int = NO_POSITION
    /**
     * Progress bar of the row whose booking action started last. bookingResultObserver hides it
     * when any result arrives.
     */
    @JvmField
    var syncProgressBar: ProgressBar? = null
    lateinit var navController: NavController

    /**
     * The loading spinner is hidden whatever arrives. An empty list shows tv_notify_message in
     * place of the RecyclerView.
     */
    private val listObserver =
        Observer<ArrayList<Pair<String, ArrayList<Schedule>>>> { groupedReservations ->
            progressBar_loading.visibility = View.GONE
            // A null list means no reservations (or none could be loaded).
            tv_notify_message.visibility = if (groupedReservations.isNullOrEmpty()) View.VISIBLE else View.GONE
            rv_my_reservations.visibility = if (groupedReservations.isNullOrEmpty()) View.GONE else View.VISIBLE
            adapter?.submitList(groupedReservations)
        }

    /**
     * Receives a string resource id and replaces the current dialog with a loading-text screen
     * that uses the string as its subtitle. onBookingRequested posts txt_generic_loading here
     * before access is validated.
     */
    private val messageObserver = Observer<Int> {
        syncCallback?.dismissAndShowResult(
            TypeResultScreen.LOADING_TEXT.route, ResultData(
                title = "Sincronizando",
                subtitle = getString(it),
                level = LevelResultScreen.NORMAL
            )
        )
    }

    /**
     * A successful result shows the cancellation-processed screen. A failure shows the result's
     * own message resource at WARNING level, or the generic try-again text when the result has
     * none.
     */
    private val bookingResultObserver = Observer<BookingResult> {
        if (it.result) syncCallback?.dismissAndShowResult(
            TypeResultScreen.LOADING.route,
            ResultData(
                title = getString(R.string.txt_result_schedule_activity_label),
                subtitle = getString(R.string.txt_cancellation_processed),
                level = LevelResultScreen.NORMAL
            )
        )
        else {
            val mensaje = it.message ?: R.string.txt_generic_msg_error_try_again_later
            syncCallback?.dismissAndShowResult(
                TypeResultScreen.LOADING.route,
                ResultData(
                    title = getString(R.string.txt_failed_processing),
                    subtitle = getString(mensaje),
                    level = LevelResultScreen.WARNING
                )
            )
        }
        // Whatever the outcome, the row's progress bar is hidden before the result is handed to
        // BookingResultObserver.
        syncProgressBar?.visibility = View.GONE
        BookingResultObserver(this).onChanged(it)
    }
    private val favoriteActivityObserver = Observer<UpdateFavoriteActivity> {
        // Applies the favorite change to the row stored in selectedPosition, which onPlaceToggled
        // sets to the toggled row.
        adapter?.updateFavorite(selectedPosition, it.updated)
        FavoriteUpdateObserver(this).onChanged(it)
    }

    /**
     * The places go to PlacesSyncObserver first and are then shown in a TIMETABLE_MAP screen that
     * cannot be cancelled.
     */
    private val placeReservationInfoListObserver = Observer<ArrayList<PlaceReservationInfo>> {placesList ->
        PlacesSyncObserver(this).onChanged(placesList)
        syncCallback?.showResultNotCancelable(TypeResultScreen.TIMETABLE_MAP, placesList)
    }

    /**
     * A non-null result is first passed to ValidateAccessObserver; then the branches below are
     * tried in order. A null result shows a generic error. An errorCode shows its message
     * formatted with daysLeft. A booked schedule navigates to its details, and a free one only
     * shows loading. Anything else shows the result's message and description. Because errorCode
     * is checked first, an error wins even when the schedule is marked as booked.
     */
    private val validateAccessObserver = Observer<ValidateAccessInfo?> { validateAccess ->
        validateAccess?.let { ValidateAccessObserver(this).onChanged(it) }
        val errorCode = validateAccess?.errorCode
        val schedule = validateAccess?.schedule
        when {
            validateAccess == null -> {
                val messageResult = ResultData(subtitle = getString(R.string.txt_generic_msg_error_try_again_later))
                syncCallback?.dismissAndShowResult(TypeResultScreen.ERROR.route, messageResult)
            }
            errorCode != null -> {
                val msg = getString(
                    errorCode.getMessageResource(),
                    validateAccess.daysLeft
                )
                syncCallback?.dismissAndShowResultNotCancelable(
                    TypeResultScreen.ERROR,
                    ResultData(title = getString(R.string.app_name), subtitle = msg)
                )
            }
            schedule?.isBooking == true -> {
                syncCallback?.dismiss()
                navController.navigate(
                    MyReservationsFragmentDirections.navToBooking(
                        TimetableBookingAction.Details(schedule)
                    )
                )
            }
            schedule?.isFree == true -> syncCallback?.showLoading()
            else -> syncCallback?.dismissAndShowResultNotCancelable(
                TypeResultScreen.LOADING,
                ResultData(title = validateAccess.message, subtitle = validateAccess.messageDescription)
            )
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they fire only while the view exists. The
     * adapter starts with an empty list until listObserver submits data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = NavHostFragment.findNavController(this)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv_my_reservations.layoutManager = layoutManager
        rv_my_reservations.setHasFixedSize(true)
        adapter = ReservationDateAdapter(arrayListOf(), this)
        rv_my_reservations.adapter = adapter
        viewModel.groupedSchedulesLiveData.observe(viewLifecycleOwner, listObserver)
        viewModel.messageResIdLiveData.observe(viewLifecycleOwner, messageObserver)
        viewModel.bookingResultLiveData.observe(viewLifecycleOwner, bookingResultObserver)
        viewModel.favoriteActivityLiveData.observe(viewLifecycleOwner, favoriteActivityObserver)
        viewModel.placesLiveData.observe(viewLifecycleOwner, placeReservationInfoListObserver)
        viewModel.validateAccessLiveData.observe(viewLifecycleOwner, validateAccessObserver)
    }

    /**
     * Hides both the list and the message and shows the spinner, then clears groupedSchedules
     * before launching RequestReservationsDataJob. listObserver restores visibility once
     * groupedSchedulesLiveData emits.
     */
    fun loadReservations() {
        rv_my_reservations.visibility = View.GONE
        tv_notify_message.visibility = View.GONE
        progressBar_loading.visibility = View.VISIBLE
        viewModel.groupedSchedules.clear()
        viewModel.viewModelScope.launch {
            RequestReservationsDataJob(viewModel).execute()
        }
    }

    /**
     * Only asks for confirmation; nothing is cancelled here. CancelBookingListener carries the
     * position and schedule and runs the cancel flow when the dialog is dismissed.
     */
    override fun onScheduleSelected(data: Schedule, position: Int) {
        val result = ResultData(
            title = getString(R.string.txt_warning),
            subtitle = getString(R.string.txt_question_cancel_reservation),
            text1 = getString(R.string.txt_cancel_external_activity_msg),
            textButton1 = getString(R.string.btn_txt_yes),
            textButton2 = getString(R.string.btn_txt_no),
            type = TypeResultScreen.DOUBLE_BUTTON_TEXT,
            level = LevelResultScreen.WARNING,
            listener1 = CancelBookingListener(this, position, data)
        )
        ResultDialogFragment.newInstance(result)
            .show(parentFragmentManager, "CANCEL_MY_BOOKINGS_ACTIVITY_DIALOG")

    }

    override fun onScheduleRemoved(data: Schedule) {
        //Show Schedule Description
        ScheduleDescriptionDialog().apply {
            this.schedule = data
        }.show(parentFragmentManager, "SCHEDULE_DESCRIPTION_TAG")
    }

    /**
     * Saves the schedule, position and progress bar for the later observers. Places are loaded
     * only for schedules with numbered seats; otherwise no job is launched.
     */
    override fun onBookingActionStarted(
        data: Schedule,
        position: Int,
        pbSync: ProgressBar
    ) {
        selectedSchedule = data
        selectedPosition = position
        syncProgressBar = pbSync
        val scheduleHasPlace = data.bookingInfo.isNumberedSeat
        if (scheduleHasPlace) {
            viewModel.viewModelScope.launch {
                LoadBookingPlacesJob(viewModel, data).execute()
            }
        }
    }

    /**
     * Posting txt_generic_loading makes messageObserver show a loading screen while
     * ValidateAccessCoroutine runs. Its answer arrives in validateAccessObserver.
     */
    override fun onBookingRequested(data: Schedule) {
        syncCallback?.dismiss()
        viewModel.messageResIdLiveData.value = R.string.txt_generic_loading
        viewModel.viewModelScope.launch {
            ValidateAccessCoroutine(viewModel, data).invokeSuspend()
        }
    }

    /**
     * selectedPosition is set before the job launches so that favoriteActivityObserver updates
     * this row. true assigns the favorite and false deletes it.
     */
    override fun onPlaceToggled(activityId: Int, isFavorite: Boolean, position: Int) {
        selectedPosition = position
        if (isFavorite) viewModel.viewModelScope.launch {
            AssignFavoriteActivityJob(viewModel, activityId).execute()
        }
        else viewModel.viewModelScope.launch {
            DeleteFavoriteActivityJob(viewModel, activityId).execute()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_my_reservations, container, false)

    /**
     * The SignalR client is disconnected and cleared from the view model, so onResume restores its
     * listener only if a client exists again by then. Each observer is also removed explicitly
     * before super is called.
     */
    override fun onDestroyView() {
        viewModel.signalRClient?.disconnect()
        viewModel.signalRClient?.let { viewModel.signalRClient = null }
        viewModel.groupedSchedulesLiveData.removeObserver(listObserver)
        viewModel.messageResIdLiveData.removeObserver(messageObserver)
        viewModel.bookingResultLiveData.removeObserver(bookingResultObserver)
        viewModel.favoriteActivityLiveData.removeObserver(favoriteActivityObserver)
        viewModel.placesLiveData.removeObserver(placeReservationInfoListObserver)
        viewModel.validateAccessLiveData.removeObserver(validateAccessObserver)
        super.onDestroyView()
    }

    /**
     * Every return to the screen makes the view model the client's listener again and reloads the
     * list.
     */
    override fun onResume() {
        super.onResume()
        viewModel.signalRClient?.listener = viewModel
        loadReservations()
    }
}
