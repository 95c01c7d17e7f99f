/*
 * Builds the navigation action from the reservations screen to booking. The public factory wraps
 * the action in a private NavDirections, whose bundle carries the action under one key.
 */
package app.booking.timetable2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction

class MyReservationsFragmentDirections private constructor() {
  private data class NavToBooking(
    val timetableBookingAction: TimetableBookingAction?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.nav_to_booking

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The key must match the argument name the destination reads. A null action is stored as a
      // null parcelable.
      result.putParcelable("timetableBookingAction", this.timetableBookingAction)
      return result
    }
  }

  companion object {
    /** To the timetable (mainTimetableBookingFragment) opened on the action's schedule. */
    fun navToBooking(timetableBookingAction: TimetableBookingAction?): NavDirections =
        NavToBooking(timetableBookingAction)
  }
}
