/*
 * Holds the single navigation argument of the exercise details screen and rebuilds it from a
 * Bundle. fromBundle sets the bundle's class loader and reads the value under "exerciseInfo". It
 * throws IllegalArgumentException when the key is absent or holds null, and
 * UnsupportedOperationException when the type is neither Parcelable nor Serializable.
 */
package app.obsalin.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.training.ObsaLinExerciseDetailsInfo
import java.io.Serializable

data class ObsaLinExerciseDetailsArgs(val exerciseInfo: ObsaLinExerciseDetailsInfo) : NavArgs {
    override fun toString(): String = "ObsaLinExerciseDetailsFragmentArgs(exerciseInfo=$exerciseInfo)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ObsaLinExerciseDetailsArgs {
            // The class loader is set so the stored object can be unmarshalled into this app's
            // classes.
            bundle.classLoader = ObsaLinExerciseDetailsArgs::class.java.classLoader
            val __exerciseInfo : ObsaLinExerciseDetailsInfo?
            if (bundle.containsKey("exerciseInfo")) {
                if (Parcelable::class.java.isAssignableFrom(ObsaLinExerciseDetailsInfo::class.java)
                        || Serializable::class.java.isAssignableFrom(ObsaLinExerciseDetailsInfo::class.java)) {
                    // The cast lets a stored null through, and the next check rejects it.
                    __exerciseInfo = bundle.get("exerciseInfo") as ObsaLinExerciseDetailsInfo?
                } else {
                    throw UnsupportedOperationException(ObsaLinExerciseDetailsInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__exerciseInfo == null) {
                    throw IllegalArgumentException("Argument \"exerciseInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"exerciseInfo\" is missing and does not have an android:defaultValue")
            }
            return ObsaLinExerciseDetailsArgs(__exerciseInfo)
        }
    }
}
