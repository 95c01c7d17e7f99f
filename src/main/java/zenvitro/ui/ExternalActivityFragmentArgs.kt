/*
 * Reads the fragment's required BookingAction argument from a Bundle and wraps it. It throws when
 * the key is missing, the stored value is null, or the class cannot be stored in a bundle.
 */
package zenvitro.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable

data class ExternalActivityFragmentArgs(
    val bookingAction: BookingAction,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExternalActivityFragmentArgs {
            // Assigning the class loader before reading lets the bundle resolve the app's own
            // BookingAction class.
            bundle.classLoader = ExternalActivityFragmentArgs::class.java.classLoader
            val __bookingAction: BookingAction?
            if (bundle.containsKey("bookingAction")) {
                if (Parcelable::class.java.isAssignableFrom(BookingAction::class.java) ||
                    Serializable::class.java.isAssignableFrom(BookingAction::class.java)
                ) {
                    // The nullable cast passes a null entry through to the check below. A value of
                    // another type throws ClassCastException here.
                    __bookingAction = bundle.get("bookingAction") as BookingAction?
                } else {
                    throw UnsupportedOperationException(BookingAction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__bookingAction == null) {
                    throw java.lang.IllegalArgumentException("Argument \"bookingAction\" is marked as non-null " + "but was passed a null value.")
                }
            } else {
                // There is no default value, so a bundle without this key can never produce an
                // args object.
                throw java.lang.IllegalArgumentException("Required argument \"bookingAction\" is missing and " + "does not have an android:defaultValue")
            }
            return ExternalActivityFragmentArgs(
                bookingAction = __bookingAction,
            )
        }
    }
}
