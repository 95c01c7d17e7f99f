/*
 * Drives a timetable booking screen: it loads one day's calendar, marks schedules whose activity
 * is a member favorite, filters them by a favorites flag and a staff-or-activity text query, and
 * publishes results through single-shot live events. Booking goes through a shared real-time hub
 * client. reserveActivity sends the request, and on success starts a countdown unless a hub
 * callback has already answered. The hub callbacks set connectionStopped, cancel the countdown and
 * reload selectedDate. bookingScheduleId and placeId carry a booking attempt over to
 * reserveBookedSchedule and to those reloads.
 */
package app.timetable.booking

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.AssignFavoriteActivitiesRepository
import app.booking.BookActivityRepository
import app.booking.BookingPlacesRepository
import app.booking.CalendarAppRepository
import app.booking.DeleteBookingRepository
import app.booking.DeleteFavoriteActivitiesRepository
import app.booking.FavoriteActivitiesRepository
import app.booking.ValidateAccessRepository
import app.booking.hub.BookingException
import app.booking.hub.BookingHubClient
import app.booking.hub.BookingHubListener
import app.common.livedata.DialogHelper
import app.common.livedata.SingleLiveEvent
import app.result.Result
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.CalendarData
import com.zalnerix.common.entities.api.booking.FavoriteActivities
import com.zalnerix.common.entities.api.booking.Permission
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import com.zalnerix.common.entities.uimodel.timetablebooking.SendCalendarData
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.ValidateAccessInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * context is used only in init, to build the hub URL.
 */
class TimetableBookingViewModel2(
	private val context: Context,
	val calendarAppRepository: CalendarAppRepository,
	val bookingPlacesRepository: BookingPlacesRepository,
	val favoriteActivitiesRepository: FavoriteActivitiesRepository,
	val deleteFavoriteActivitiesRepository: DeleteFavoriteActivitiesRepository,
	val assignFavoriteActivitiesRepository: AssignFavoriteActivitiesRepository,
	val deleteBookingRepository: DeleteBookingRepository,
	val bookActivityRepository: BookActivityRepository,
	val loginRepository: LoginRepository,
	val centersRepository: CentersRepository,
	val settings: SettingsRepository,
	val validateAccessRepository: ValidateAccessRepository,
) : ViewModel(), BookingHubListener {

	/**
	 * Carries the filtered schedules as a list of Any, or null when the calendar request fails.
	 */
	val filteredActivitiesLiveData = SingleLiveEvent<ArrayList<Any>?>()
	/**
	 * Unfiltered schedules of the first calendar entry of the last loaded day; every filter pass
	 * starts from this list.
	 */
	var schedules = arrayListOf<Schedule>()

	/**
	 * Date of the last requestBookingDataList call; hub callbacks reload this date.
	 */
	var selectedDate: String = ""
	protected var searchQuery: String = ""
	var favoritesOnly: Boolean = false
	var permission: Permission? = null

	val bookingPlacesLiveData = SingleLiveEvent<ArrayList<PlaceReservationInfo>>()
	val messageResIdLiveData = SingleLiveEvent<Int>()
	val bookingResultLiveData = SingleLiveEvent<BookingResult>()
	val updateFavoriteLiveData = SingleLiveEvent<UpdateFavoriteActivity>()
	val validateAccessLiveData = SingleLiveEvent<ValidateAccessInfo>()
	/**
	 * Set false when a booking request is sent and true by hub callbacks. It is read after the
	 * booking call returns, so the countdown starts only if no callback came first.
	 */
	var connectionStopped = false
	/**
	 * Schedule of the last booking attempt. It is not cleared here, so after any attempt the
	 * connected and canceled callbacks reload the calendar.
	 */
	var bookingScheduleId: Int? = null
	private var placeId: Int? = null
	/**
	 * Filled by onError with the hub's message and sent as the comment of the next booking
	 * request.
	 */
	var bookingComment = ""
	var countDownTimer: CountDownTimer? = null

	val sendCalendarLiveData = SingleLiveEvent<SendCalendarData>()

	var bookingHubClient: BookingHubClient? = null

	init {
		// Base hub address plus the connect endpoint formatted with the selected center id.
		val url = context.resources.getString(R.string.url_base_signalr) + context.resources.getString(R.string.endpoint_signalr_connect, centersRepository.getSelectedCenterId())
		val token = loginRepository.getToken()

		// The hub client is shared; it is created only once
		if (BookingHubClient.instance == null) {
			BookingHubClient.instance = BookingHubClient(url, token)
		}

		// Each new instance becomes the listener of the shared client, so hub events reach only
		// the most recently created one.
		bookingHubClient = BookingHubClient.instance

		if (bookingHubClient != null) {
			bookingHubClient!!.listener = this
		}


		// Connects and registers handlers only for members allowed to book, and only when the
		// client has no connection yet; an existing connection is reused.
		if (settings.getMemberPermission().canBook) {
			if ((bookingHubClient != null) && (bookingHubClient!!.connection == null)) {
				bookingHubClient!!.connect()
				bookingHubClient!!.registerHandlers()
			}
		}
	}

	/**
	 * Reloads the selected day without places and requests the current schedule id, but only once
	 * a booking has been attempted.
	 */
	override fun onConnected() {
		connectionStopped = true
		cancelCountDown()
		if (bookingScheduleId != null) {
			requestBookingDataList(selectedDate, null)
			viewModelScope.launch { requestScheduleCurrentId() }
		}
	}

	/**
	 * Emits a failed BookingResult carrying the hub's exception, which may be null.
	 */
	override fun onBooked(e: BookingException?) {
		connectionStopped = true
		cancelCountDown()
		// Hub events arrive on the client's own thread, hence postValue.
		bookingResultLiveData.postValue(BookingResult(false, null, e, null))
	}

	override fun onCanceled() {
		connectionStopped = true
		cancelCountDown()
		if (bookingScheduleId != null) {
			requestBookingDataList(selectedDate, null)
		}
	}

	override fun onError(message: String) {
		bookingComment = message
	}

	/**
	 * Matches when the staff full name or the activity name contains the query, ignoring case.
	 * Missing name parts become empty before trimming. Example: name "Ana" and null last name give
	 * "Ana", which query "an" matches. Both names go through removeDiacritics; the query does not.
	 */
	private fun matchesSearchQuery(schedule: Schedule): Boolean {
		return with(DialogHelper) {
			String.format(
					"%s %s",
					if (schedule.staff?.name != null) schedule.staff?.name else "",
					if (schedule.staff?.lastName != null) schedule.staff?.lastName else ""
				).trim().removeDiacritics().contains(
				searchQuery!!, ignoreCase = true
			)
					|| schedule.activity.name!!.removeDiacritics()
				.contains(searchQuery!!, ignoreCase = true)
		}
	}

	/**
	 * Cases: no favorites flag and empty query keeps every schedule; favorites with empty query
	 * keeps favorites; favorites with a query needs both; a query alone uses matchesSearchQuery.
	 * Filtering runs on IO, then the result is set on the main thread.
	 */
	fun filterActivities() {
		viewModelScope.launch {

			val filteredActivities = withContext(Dispatchers.IO) {
				(if (favoritesOnly || searchQuery!!.isNotEmpty()) {
					schedules!!.filter { schedule: Schedule ->
						(if (favoritesOnly) {
							if (searchQuery!!.isEmpty()) schedule.favorite else schedule.favorite && matchesSearchQuery(
								schedule
							)
						} else {
							matchesSearchQuery(schedule)
						})
					}
				} else {
					schedules
				})
			}

			val arrayList = ArrayList<Any>()
			arrayList.addAll(filteredActivities)

			filteredActivitiesLiveData.value = arrayList
		}
	}


	/**
	 * Only calendar[0] is read, so an empty calendar list would throw. Flags are only set to true,
	 * never cleared. With null activities no schedule is marked.
	 */
	fun applyCalendarData(data: CalendarData, activities: FavoriteActivities?) {
		permission = data.permission

		for (schedule in data.calendar[0].schedules) {
			if (activities == null) continue
			for (item in activities) {
				if (schedule.activity.id == item.idActivity) {
					schedule.favorite = true
				}
			}
		}

		schedules = data.calendar[0].schedules
		filterActivities()
	}


	/**
	 * The selected date is stored before the request, so hub callbacks reload it even if this load
	 * fails.
	 */
	fun requestBookingDataList(date: String, favoriteActivity: TimetableBookingAction?) {
		selectedDate = date
		viewModelScope.launch {
			val resultCalendarApp = withContext(Dispatchers.IO) {
				calendarAppRepository.getCalendarApp(date)
			}

			if (resultCalendarApp is Result.Success) {
				val calendar = resultCalendarApp.data!!

				// With an action, places for its schedule are fetched and attached to the matching
				// schedule of the fresh calendar. A places failure leaves that schedule without
				// places.
				if (favoriteActivity != null) {
					val resultBookingPlaces = withContext(Dispatchers.IO) {
						bookingPlacesRepository.getBookingPlaces(favoriteActivity.idSchedule)
					}

					if (resultBookingPlaces is Result.Success) {
						for (schedule in calendar.calendar[0].schedules) {
							if (schedule.id == favoriteActivity.idSchedule) {
								val places =
									bookingPlacesRepository.flattenSubLists(resultBookingPlaces.data)
								val placeReservations =
									bookingPlacesRepository.mapPlaceReservations(places)
								schedule.places = placeReservations
								break
							}
						}
					}
				}
				// A favorites failure still shows the calendar, with no schedule marked favorite.
				val resultFavoriteActivities = withContext(Dispatchers.IO) {
					favoriteActivitiesRepository.getFavoriteActivities()
				}

				when (resultFavoriteActivities) {
					is Result.Success<FavoriteActivities?> -> {
						val activities = resultFavoriteActivities.data
						applyCalendarData(calendar, activities)
					}

					is Result.Failure -> {
						applyCalendarData(calendar, null)
					}
				}
			} else if (resultCalendarApp is Result.Failure) {
				// Null tells observers the calendar could not be loaded.
				filteredActivitiesLiveData.value = null
			}
		}
	}

	/**
	 * Clearing the reference lets a later booking start a fresh timer.
	 */
	fun cancelCountDown() {
		if (countDownTimer != null) {
			countDownTimer!!.cancel()
			countDownTimer = null
		}
	}


	fun reserveActivity(
		data: Schedule,
		placeId: Int?,
		waitingList: Boolean,
	) {
		// connect is called on every attempt, then the state string is compared. If the state is
		// not "CONNECTED" at that moment, or the client is null, a plain failure is emitted.
		bookingHubClient?.connect()
		if (bookingHubClient?.connectionState.equals("CONNECTED")) {
			bookingScheduleId = data.id
			this@TimetableBookingViewModel2.placeId = placeId
			connectionStopped = false
			viewModelScope.launch {
				val resultBookActivity = withContext(Dispatchers.IO) {
					bookActivityRepository.bookActivity(
						data.id,
						placeId, bookingComment, waitingList
					)
				}
				// Success only means the request was accepted; the outcome comes from the hub
				// callbacks.
				if (resultBookActivity is Result.Success) {
					// Wait for the hub to confirm the booking
					if (!connectionStopped) {
						// The timer is kept so that hub callbacks can cancel it.
						countDownTimer = LoadingCountdownTimer(this@TimetableBookingViewModel2).start()
					}
				} else if (resultBookActivity is Result.Failure) {
					bookingResultLiveData.value = BookingResult(false, null, null, null)
				}
			}
		} else {
			bookingResultLiveData.value = BookingResult(false, null, null, null)
		}
	}

	/**
	 * Retries the last attempted schedule with its stored place. If that schedule is no longer
	 * loaded, a failure with txt_not_process_booking_now is emitted.
	 */
	fun reserveBookedSchedule(waitingList: Boolean) {
		if (schedules!!.any { it.id == bookingScheduleId }) {
			val bookedSchedules = schedules!!.filter { it.id == bookingScheduleId }
			reserveActivity(bookedSchedules[0], placeId, waitingList)
		} else {
			bookingResultLiveData.value = BookingResult(
				false,
				R.string.txt_not_process_booking_now,
				null,
				null
			)
		}
	}

	/**
	 * Stores the query, then refilters with the current favorites flag.
	 */
	fun filterActivities(query: String) {
		searchQuery = query
		filterActivities()
	}

	/**
	 * The work runs in viewModelScope, so it is cancelled when the ViewModel is cleared; the same
	 * holds for the three launches below.
	 */
	fun assignActivityToFavorites(activityId: Int) {
		viewModelScope.launch {
			AssignFavoriteActivityCoroutine(this@TimetableBookingViewModel2, activityId).invokeSuspend()
		}
	}

	fun deleteActivityFromFavorites(activityId: Int) {
		viewModelScope.launch {
			deleteFavoriteActivity(activityId)
		}
	}

	fun showPlaces(schedule: Schedule) {
		viewModelScope.launch {
			getBookingPlaces(schedule)
		}
	}

	fun validateAccess(schedule: Schedule) {
		viewModelScope.launch {
			validateAccessCoroutine2(schedule)
		}
	}
}
