/*
 * Navigation arguments holding one optional TimetableBookingAction. fromBundle rebuilds them,
 * yielding null when the key is absent, and equality, hash and text form depend on that value
 * alone.
 */
package app.booking.timetable

import android.os.Bundle
import android.os.Parcelable
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import androidx.navigation.NavArgs
import java.io.Serializable

class TimetableBookingActivityArgs(
    val timetableBookingAction: TimetableBookingAction? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimetableBookingActivityArgs {
            // Lets the Bundle unmarshal the app's own classes with this class's loader before the
            // value is read.
            bundle.setClassLoader(TimetableBookingActivityArgs::class.java.getClassLoader())
            val timetableBookingAction = if (bundle.containsKey("timetableBookingAction")) {
                val timetable_booking_action =
                    if (Parcelable::class.java.isAssignableFrom(TimetableBookingAction::class.java) || Serializable::class.java.isAssignableFrom(
                            TimetableBookingAction::class.java
                        )
                    ) {
                        // A stored null yields null, and a value of another type throws
                        // ClassCastException.
                        bundle["timetableBookingAction"] as TimetableBookingAction?
                    } else {
                        throw UnsupportedOperationException(
                            TimetableBookingAction::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                timetable_booking_action
            } else {
                null
            }
            return TimetableBookingActivityArgs(timetableBookingAction)
        }
    }

    /**
     * Two instances are equal when their actions are equal or both null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is TimetableBookingActivityArgs) {
            return false
        } else {
            val args = other
            if (this.timetableBookingAction != args.timetableBookingAction) {
                return false
            } else {
                return true
            }
        }
    }

    override fun hashCode(): Int {
        // A null action hashes to 0, which matches equals.
        return timetableBookingAction?.hashCode() ?: 0
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("TimetableBookingActivityArgs(timetableBookingAction=")
        builder.append(this.timetableBookingAction)
        builder.append(")")
        return builder.toString()
    }
}
