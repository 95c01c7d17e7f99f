/*
 * Holds the timetable booking screen's state and acts as listener for a booking hub client shared
 * by the whole process. Construction builds the hub URL from string resources and the selected
 * center, reuses or creates the single client, and connects only when the stored member
 * permissions allow booking. Hub callbacks mark the booking done, cancel the current countdown
 * timer and post a BookingResult. groupReservationHistory turns reservation history into
 * date-keyed, time-sorted schedule lists with favorite flags and publishes them.
 */
package app.timetable.booking

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.MemberPermissionDataSettings
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.FavoriteActivities
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo
import com.zalnerix.common.entities.api.booking.ReservationHistoryData
import com.zalnerix.common.entities.api.booking.ReservationHistoryItems
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import com.zalnerix.common.entities.uimodel.timetablebooking.ValidateAccessInfo
import app.booking.hub.BookingHubClient
import app.booking.hub.BookingHubListener
import app.booking.hub.BookingException
import app.booking.AssignFavoriteActivitiesRepository
import app.booking.DeleteBookingRepository
import app.booking.DeleteFavoriteActivitiesRepository
import app.booking.FavoriteActivitiesRepository
import app.booking.ReservationHistoryRepository
import app.booking.ValidateAccessRepository
import app.booking.BookingPlacesRepository
import app.common.livedata.SingleLiveEvent
import app.prefs.entries.LoginPreferences
import app.prefs.entries.SelectedCenterPreferences
import app.prefs.entries.SettingsPreferences
import java.util.ArrayList

class TimetableBookingViewModel(
    val context: Context,
    val centerPreferences: SelectedCenterPreferences,
    val loginPreferences: LoginPreferences,
    val settingsPreferences: SettingsPreferences,
    val favoriteActivitiesRepository: FavoriteActivitiesRepository,
    val deleteBookingRepository: DeleteBookingRepository,
    val reservationHistoryRepository: ReservationHistoryRepository,
    val deleteFavoriteActivitiesRepository: DeleteFavoriteActivitiesRepository,
    val assignFavoriteActivitiesRepository: AssignFavoriteActivitiesRepository,
    val bookingPlacesRepository: BookingPlacesRepository,
    val validateAccessRepository: ValidateAccessRepository
) : ViewModel(), BookingHubListener {

    /**
     * Receives the groupedSchedules list instance itself, or null when the history holds no items.
     */
    val groupedSchedulesLiveData =
        SingleLiveEvent<ArrayList<Pair<String, ArrayList<Schedule>>>>()
    var groupedSchedules = arrayListOf<Pair<String, ArrayList<Schedule>>>()

    val messageResIdLiveData = SingleLiveEvent<Int>()
    val bookingResultLiveData = SingleLiveEvent<BookingResult>()
    val favoriteActivityLiveData = SingleLiveEvent<UpdateFavoriteActivity>()
    val placesLiveData = SingleLiveEvent<ArrayList<PlaceReservationInfo>>()
    val validateAccessLiveData = SingleLiveEvent<ValidateAccessInfo>()


    /**
     * Cleared only by cancelTimer; every hub callback except onError calls it.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Holds BookingHubClient.instance, so every view model of this class shares one client rather
     * than owning its own.
     */
    var signalRClient: BookingHubClient? = null
    /**
     * In this class, only onError writes this field, and it stores the error message here.
     */
    var connectionId: String = ""
    /**
     * Set to true by onConnected, onBooked and onCanceled; this class never resets it to false.
     */
    var bookingDone = false

    init {
        // The connect endpoint is formatted with the center id and then appended to the base URL.
        val baseUrl = context.resources.getString(R.string.url_base_signalr)
        val connectUrl = context.resources.getString(
            R.string.endpoint_signalr_connect,
            centerPreferences.getCenterId()
        )
        val requestUrl = baseUrl + connectUrl

        val token = loginPreferences.getAccessToken()

        // Only the first view model creates the client, using its own URL and token; later ones
        // reuse that client even if the center or token has changed since.
        if (BookingHubClient.instance == null) {
            BookingHubClient.instance = BookingHubClient(requestUrl, token)
        }

        signalRClient = BookingHubClient.instance
        // The listener is overwritten, so hub callbacks go to the most recently created view
        // model.
        signalRClient?.listener = this

        // Permissions are read from the stored JSON string each time a view model is created.
        val permissionData = Gson().fromJson(
            settingsPreferences.getMemberPermissions(),
            MemberPermissionDataSettings::class.java
        )

        // Only members allowed to book open a hub connection, and only once
        if (permissionData.canBook && signalRClient?.connection == null) {
            signalRClient?.connect()
            signalRClient?.registerHandlers()
        }
    }

    override fun onConnected() {
        // Hub events arrive on the client's own thread, hence postValue. Any hub callback marks the booking as settled and stops the timeout timer before
        // publishing, so onFinish cannot report a late failure over it.
        bookingDone = true
        cancelTimer()
        bookingResultLiveData.postValue(BookingResult(true))
    }

    /**
     * Publishes result = false together with whatever exception the hub passes, null included.
     */
    override fun onBooked(bookingException: BookingException?) {
        //Callback de SignalR cuando se reserva
        bookingDone = true
        cancelTimer()
        bookingResultLiveData.postValue(
            BookingResult(result = false, bookingException = bookingException))
    }

    override fun onCanceled() {
        bookingDone = true
        cancelTimer()
        bookingResultLiveData.postValue(BookingResult(true))
    }

    /**
     * Stores the message but leaves bookingDone and the timer untouched, so a running
     * BookingCountDownTimer still ends in its onFinish failure.
     */
    override fun onError(message: String) {
        connectionId = message
    }

    /**
     * Does nothing to a null timer and then clears the field, so repeated calls are fine.
     */
    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Groups a [ReservationHistoryData] by dateProgram
     *
     * @param historyData All reservations
     * @param favoriteActivities Favorite activities of the user
     */
    fun groupReservationHistory(
        viewModel: TimetableBookingViewModel,
        historyData: ReservationHistoryData,
        favoriteActivities: FavoriteActivities?
    ) {
        // Each call starts from a fresh groupedSchedules list, so earlier groups are not kept.
        viewModel.groupedSchedules = arrayListOf()
        // An empty aaData publishes null rather than an empty list, and groupedSchedules is left
        // as a fresh empty list.
        if (historyData.aaData.isNotEmpty()) {
            // Each history item adds one pair in aaData order; two items with the same dateProgram
            // give two separate pairs and are not merged.
            historyData.aaData.forEach { reservationHistory: ReservationHistoryItems ->
                reservationHistory.schedules.forEach { schedule ->
                    favoriteActivities?.forEach { favoriteActivity ->
                        if (schedule.activity.id == (favoriteActivity.idActivity)) {
                            // Flags the Schedule objects inside historyData in place and only ever
                            // sets them to true; a null favoriteActivities or a schedule with no
                            // matching id keeps whatever flag it already had.
                            schedule.favorite = true
                        }
                    }
                }

                viewModel.groupedSchedules.add(
                    Pair(reservationHistory.dateProgram,
                        arrayListOf<Schedule>().apply {
                            // sortedWith returns a sorted copy, so the schedule order inside
                            // historyData is unchanged; only the new list is ordered by
                            // ScheduleTimeComparator.
                            addAll(
                                reservationHistory.schedules.sortedWith(
                                    ScheduleTimeComparator()
                                ).toTypedArray()
                            )
                        })
                )
            }

            // Observers get the same list instance held in groupedSchedules, not a copy.
            viewModel.groupedSchedulesLiveData.value = viewModel.groupedSchedules
        } else {
            viewModel.groupedSchedulesLiveData.value = null
        }
    }


}
