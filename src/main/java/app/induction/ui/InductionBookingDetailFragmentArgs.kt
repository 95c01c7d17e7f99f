/*
 * Navigation arguments for the booking detail screen, carrying one required BookingAction.
 * fromBundle rejects a missing key, a null value, and a BookingAction type that is neither
 * Parcelable nor Serializable, each with its own exception.
 */
package app.induction.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable

data class InductionBookingDetailFragmentArgs(val bookingAction: BookingAction) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other?.javaClass != InductionBookingDetailFragmentArgs::class.java) {
            return false
        } else {
            val args = other as InductionBookingDetailFragmentArgs
            // Equality rests only on BookingAction's own equals.
            return if (this.bookingAction != args.bookingAction) false else true
        }
    }

    override fun hashCode(): Int {
        val hashCode = 0

        // The seed is 0, so the result equals bookingAction.hashCode(); for example, a hash of 5
        // gives 0*31+5 = 5.
        return hashCode * 31 + this.bookingAction.hashCode()
    }

    override fun toString(): String {
        return "InductionBookingDetailFragmentArgs(bookingAction=" + this.bookingAction + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InductionBookingDetailFragmentArgs {
            // Set so that the Bundle can unparcel BookingAction using this app's classes.
            bundle.classLoader = InductionBookingDetailFragmentArgs::class.java.classLoader
            val bookingAction: BookingAction?
            if (bundle.containsKey("bookingAction")) {
                // This reflection check runs at run time, and its outcome is fixed by
                // BookingAction's declared supertypes rather than by the Bundle content.
                if (Parcelable::class.java.isAssignableFrom(BookingAction::class.java) || Serializable::class.java.isAssignableFrom(
                        BookingAction::class.java)
                ) {
                    // bundle.get returns the stored value untyped. The cast to a nullable type
                    // lets a stored null reach the explicit check below.
                    bookingAction = bundle.get("bookingAction") as BookingAction?
                    if (bookingAction == null) {
                        throw IllegalArgumentException("Argument \"bookingAction\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(BookingAction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bookingAction\" is missing and does not have an android:defaultValue")
            }

            // Smart cast: every branch that would leave bookingAction null or unset has already
            // thrown.
            return InductionBookingDetailFragmentArgs(bookingAction)
        }
    }
}
