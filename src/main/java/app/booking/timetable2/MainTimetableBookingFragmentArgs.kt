/*
 * Holds the navigation arguments for MainTimetableBookingFragment: an optional
 * TimetableBookingAction read back from a Bundle. fromBundle yields a null action when the key is
 * absent, and throws for an action type that is neither Parcelable nor Serializable.
 */
package app.booking.timetable2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import java.io.Serializable

data class MainTimetableBookingFragmentArgs(
    val timetableBookingAction: TimetableBookingAction? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainTimetableBookingFragmentArgs {
            // The class loader is set first so the Bundle can rebuild the stored action class when
            // get is called.
            bundle.classLoader = MainTimetableBookingFragmentArgs::class.java.classLoader
            val __timetableBookingAction : TimetableBookingAction?
            if (bundle.containsKey("timetableBookingAction")) {
                // This test checks the declared type, not the stored value. A stored value of
                // another type makes the cast below throw ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(TimetableBookingAction::class.java) ||
                    Serializable::class.java.isAssignableFrom(TimetableBookingAction::class.java)) {
                    __timetableBookingAction = bundle.get("timetableBookingAction") as TimetableBookingAction?
                } else {
                    throw UnsupportedOperationException(TimetableBookingAction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __timetableBookingAction = null
            }
            return MainTimetableBookingFragmentArgs(__timetableBookingAction)
        }
    }
}
