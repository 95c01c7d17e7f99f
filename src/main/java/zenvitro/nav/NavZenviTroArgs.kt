/*
 * Rebuilds the navigation argument that carries a BookingAction from a Bundle. It throws when the
 * key is missing, when the stored value is null, or when the class is neither Parcelable nor
 * Serializable.
 */
package zenvitro.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable

@Suppress("unused")
data class NavZenviTroArgs(
    val bookingAction: BookingAction,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NavZenviTroArgs {
            // The class loader is set before any read so the bundle can load the app's
            // BookingAction class while unparcelling.
            bundle.classLoader = NavZenviTroArgs::class.java.classLoader
            val __bookingAction: BookingAction?
            if (bundle.containsKey("bookingAction")) {
                // This check looks only at the class, so when BookingAction is Parcelable or
                // Serializable the else branch can never run.
                if (Parcelable::class.java.isAssignableFrom(BookingAction::class.java) ||
                    Serializable::class.java.isAssignableFrom(BookingAction::class.java)
                ) {
                    __bookingAction = bundle.get("bookingAction") as BookingAction?
                } else {
                    throw UnsupportedOperationException(BookingAction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value is treated the same as an error, since
                // the data class field is non-null.
                if (__bookingAction == null) {
                    throw IllegalArgumentException("Argument \"bookingAction\" is marked as non-null " + "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bookingAction\" is missing and " + "does not have an android:defaultValue")
            }
            return NavZenviTroArgs(
                bookingAction = __bookingAction,
            )
        }
    }
}
