/*
 * Rebuilds the health test screen's one required argument from a navigation Bundle, behind the
 * NavArgs contract. fromBundle either returns a fully populated instance or throws, so callers
 * never get a missing or null healthTestArguments.
 */
package app.healthtest.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import java.io.Serializable

data class HealthTestActivityArgs(
    val healthTestArguments: HealthTestArguments
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): HealthTestActivityArgs {
            // Sets the class loader before reading, so that a Parcelable value of an app class can
            // be unmarshalled from the Bundle.
            bundle.setClassLoader(HealthTestActivityArgs::class.java.classLoader)
            val __healthTestArguments: HealthTestArguments?
            if (bundle.containsKey("healthTestArguments")) {
                // A Bundle can hold only Parcelable or Serializable types, so any other type fails
                // here with UnsupportedOperationException, even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(HealthTestArguments::class.java) ||
                    Serializable::class.java.isAssignableFrom(HealthTestArguments::class.java)
                ) {
                    __healthTestArguments =
                        bundle.get("healthTestArguments") as HealthTestArguments?
                } else {
                    throw UnsupportedOperationException(HealthTestArguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__healthTestArguments == null) {
                    throw IllegalArgumentException("Argument \"healthTestArguments\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"healthTestArguments\" is missing and does not have an android:defaultValue")
            }
            return HealthTestActivityArgs(__healthTestArguments)
        }
    }
}
