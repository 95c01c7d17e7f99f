/*
 * Rebuilds the details-fragment arguments from a navigation Bundle by reading the one required
 * Video under the key "alreLia". It throws if the key is absent, if the key holds null, or if the
 * Video type is neither Parcelable nor Serializable, so any args it returns carry a usable video.
 */
package app.dalvotix.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.Video
import java.io.Serializable

data class DalvoTixDetailsFragmentArgs(
    val alreLia: Video
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DalvoTixDetailsFragmentArgs {
            // The class loader is set before reading so that a parcelled Video can be unmarshalled
            // with the app's own classes.
            bundle.setClassLoader(DalvoTixDetailsFragmentArgs::class.java.classLoader)
            val __alreLia : Video?
            if (bundle.containsKey("alreLia")) {
                // This checks the Video class rather than the stored value. A value of some other
                // type under the key fails the cast below with a ClassCastException instead of the
                // errors this method throws.
                if (Parcelable::class.java.isAssignableFrom(Video::class.java) ||
                    Serializable::class.java.isAssignableFrom(Video::class.java)) {
                    __alreLia = bundle.get("alreLia") as Video?
                } else {
                    throw UnsupportedOperationException(Video::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected, so alreLia is always non-null once
                // built.
                if (__alreLia == null) {
                    throw IllegalArgumentException("Argument \"alreLia\" is marked as non-null "
                            + "but was passed a null value.")
                }
            } else {
                // The argument has no default, so a bundle without "alreLia" cannot produce
                // args.
                throw IllegalArgumentException("Required argument \"alreLia\" is missing and does not "
                        + "have an android:defaultValue")
            }
            // Both checks have passed by this point, so the value is smart-cast to non-null.
            return DalvoTixDetailsFragmentArgs(__alreLia)
        }
    }
}
