/*
 * Turns booking data from the repositories into lists of BookingData that the screen observes
 * through the bookings LiveData. Repository calls run on Dispatchers.IO, while the mapping and the
 * LiveData writes happen back in viewModelScope, whose default dispatcher is the main thread, so
 * setting value directly is allowed. A success publishes a list and a failure publishes null.
 * Detail requests are handed to helper classes that receive this ViewModel; the two detail loaders
 * use its repositories, call createBookingData and write into bookings.
 */
package bravevan.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.DateUtils
import app.common.livedata.SingleLiveEvent
import app.repository.SettingsRepository
import app.repository.TaskServiceRepository
import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.booking.BookingInfoType
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingInfo
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.repositories.bravevan.BraveVanRepository

class InductionBookingDetailViewModel(
    val context: Context,
    val settings: SettingsRepository,
    val braveVanRepository: BraveVanRepository,
    val taskServiceRepository: TaskServiceRepository,
) : ViewModel() {
    /**
     * Holds the result of whichever request finished last: a list on success and null on failure.
     * An empty list means the call succeeded with nothing to show.
     */
    val bookings = MutableLiveData<ArrayList<BookingData>?>()
    val loading = SingleLiveEvent<Boolean>()

    /**
     * Maps one scheduled task to a single RESERVED entry. Both detail loaders call it after a
     * successful fetch, passing a duration they were given rather than one taken from the task.
     */
    internal fun createBookingData(
        scheduleTask: GetSheduleTask,
        durationNumber: Int
    ): BookingData {
        val state = BookingState.RESERVED
        // The staff assignment id becomes idBooking, so a reserved entry is keyed by assignment
        // rather than by staff.
        val idStaffAssignTask = scheduleTask.idStaffAssignTask
        val staffName = "${scheduleTask.staff.name} ${scheduleTask.staff.lastName}"
        // The zone is read from settings on every call, so a changed setting affects the next
        // formatted time.
        val timeZone = settings.getTimeZoneData().zoneIana
        val timeString: String = DateUtils.formatTime(scheduleTask.dateTime, "%s:%s", timeZone)
        val color = scheduleTask.task.color
        val date = scheduleTask.dateTime
        val list = ArrayList<BookingInfo>()
        // Only the first room is shown. With no rooms the list holds just the duration entry, so a
        // place entry, when present, always comes first.
        if (scheduleTask.rooms.isNotEmpty()) {
            list.add(
                BookingInfo(
                    scheduleTask.rooms[0].room,
                    BookingInfoType.BOOKING_INFO_PLACE,
                )
            )
        }
        // The minute count fills the placeholder of txt_minutes_text_label; for example, 45 gives
        // that label with 45 in it.
        val durationString = context.getString(
            R.string.txt_minutes_text_label,
            durationNumber
        )
        list.add(
            BookingInfo(
                durationString,
                BookingInfoType.BOOKING_INFO_DURATION
            )
        )

        val bookingData = BookingData(
            name = scheduleTask.task.name,
            date = date,
            timeString = timeString,
            color = color,
            idBooking = idStaffAssignTask,
            title = staffName,
            bookingState = state,
            information = list,
        )
        return bookingData
    }

    /**
     * Fetches availability for a task on a date and flattens it into one AVAILABLE entry per staff
     * per free time, keeping the repository's order. For example, two staff with three and two
     * times yield five entries.
     */
    fun requestOBookingOptions(idTask: Int, date: String) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                braveVanRepository.getTaskAvailability(
                    idTask, date
                )
            }

            when (response) {
                is Result.Success -> {
                    // This local list shadows the bookings field, which is why the field is
                    // written through the qualified this below.
                    val bookings = ArrayList<BookingData>()
                    response.data.forEach { taskStaffAvailability ->
                        taskStaffAvailability.availableTimes.forEach { date ->
                            val idStaffAssignTask = taskStaffAvailability.staff.id
                            val staffName =
                                "${taskStaffAvailability.staff.name} ${taskStaffAvailability.staff.lastName}"
                            val state = BookingState.AVAILABLE
                            // Unlike createBookingData, the name slot gets the staff's full name,
                            // the same text as title, and no color is passed.
                            val staffNameCompleted =
                                "${taskStaffAvailability.staff.name} ${taskStaffAvailability.staff.lastName}"
                            // The zone is looked up again for every available time, inside the
                            // inner loop.
                            val timeZone = settings.getTimeZoneData().zoneIana
                            val timeString: String =
                                DateUtils.formatTime(date, "%s:%s", timeZone)
                            val list = ArrayList<BookingInfo>()
                            if (taskStaffAvailability.rooms.isNotEmpty()) {
                                list.add(
                                    BookingInfo(
                                        taskStaffAvailability.rooms[0].room,
                                        BookingInfoType.BOOKING_INFO_PLACE,
                                    )
                                )
                            }

                            val durationNumber = taskStaffAvailability.duration
                            val durationText = context.getString(
                                R.string.txt_minutes_text_label,
                                durationNumber
                            )
                            list.add(
                                BookingInfo(
                                    durationText,
                                    BookingInfoType.BOOKING_INFO_DURATION
                                )
                            )

                            val bookingData = BookingData(
                                name = staffNameCompleted,
                                date = date,
                                timeString = timeString,
                                idBooking = idStaffAssignTask,
                                title = staffName,
                                bookingState = state,
                                information = list,
                            )

                            bookings.add(
                                bookingData
                            )
                        }
                    }
                    // The list is published once, after both loops, so observers never see a
                    // partial result. An empty response publishes an empty list, not null.
                    this@InductionBookingDetailViewModel.bookings.value = bookings
                }

                is Result.Failure -> {
                    // The local list is out of scope in this branch, so this writes the field and
                    // clears it to null.
                    bookings.value = null
                }
            }
        }
    }

    /**
     * Each launcher starts its helper in viewModelScope, so the work stops when the ViewModel is
     * cleared. The helper gets this ViewModel to reach its repositories and LiveData.
     */
    fun requestBookAppointment(bookingData: BookingData, bookingAction: BookingAction) {
        viewModelScope.launch { RequestBookAppointmentCoroutine(this@InductionBookingDetailViewModel, bookingData, bookingAction)() }
    }

    fun requestBookingByStaffAssignTask(durationText: Int, idStaffAssignTask: Int) {
        viewModelScope.launch { RequestBookingByStaffAssignTaskCoroutine(this@InductionBookingDetailViewModel, durationText, idStaffAssignTask)() }
    }

    fun requestCancelAppointment(bookingData: BookingData, bookingId: Int) {
        viewModelScope.launch { RequestCancelAppointmentCoroutine(this@InductionBookingDetailViewModel, bookingData, bookingId)() }
    }

    fun requestCancelAppointmentByIdStaffAssignTask(idMemberGroupTask: Int, idTask: Int) {
        viewModelScope.launch { RequestCancelAppointmentByIdStaffAssignTaskCoroutine(this@InductionBookingDetailViewModel, idMemberGroupTask, idTask)() }
    }

    fun requestInductionBookingDetail(durationText: Int, idBooking: Int, idStaff: Int) {
        // This helper exposes invokeSuspend instead of an invoke operator, so it is called by
        // name.
        viewModelScope.launch { RequestInductionBookingDetailCoroutine(this@InductionBookingDetailViewModel, durationText, idBooking, idStaff).invokeSuspend() }
    }
}
