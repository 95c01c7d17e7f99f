/*
 * Typed navigation arguments holding one required RegisterInCalendarDetailsData. fromBundle
 * rebuilds it from a Bundle and throws if the key is missing, if the value is null, or if the data
 * class is neither Parcelable nor Serializable.
 */
package app.calendar.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData
import java.io.Serializable

data class RegisterActivityLogsInCalendarDetailsArgs(
    val data: RegisterInCalendarDetailsData
) : NavArgs {

    override fun toString(): String {
        return "RegisterActivityLogsInCalendarDetailsFragmentArgs(data=$data)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterActivityLogsInCalendarDetailsArgs {
            // Sets the bundle's class loader so the stored data object can be unmarshalled with
            // this app's classes.
            bundle.setClassLoader(RegisterActivityLogsInCalendarDetailsArgs::class.java.classLoader)
            val __data : RegisterInCalendarDetailsData?
            if (bundle.containsKey("data")) {
                // Checked at runtime on the data class, before the value is read. If the class
                // fails the check, even a present key throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(RegisterInCalendarDetailsData::class.java) ||
                        Serializable::class.java.isAssignableFrom(RegisterInCalendarDetailsData::class.java)) {
                    __data = bundle.get("data") as RegisterInCalendarDetailsData?
                } else {
                    throw UnsupportedOperationException(RegisterInCalendarDetailsData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected, because data cannot be null.
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return RegisterActivityLogsInCalendarDetailsArgs(__data)
        }
    }
}
