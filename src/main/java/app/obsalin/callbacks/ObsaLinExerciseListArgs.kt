/*
 * Holds the workout passed to the exercise list screen and reads it back from a Bundle under the
 * key "workoutInfo", the same key SessionClickHandler writes. A missing key or a null value throws
 * IllegalArgumentException. A type that is neither Parcelable nor Serializable throws
 * UnsupportedOperationException.
 */
package app.obsalin.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.training.ObsaLinWorkoutInfo
import java.io.Serializable

data class ObsaLinExerciseListArgs(val workoutInfo: ObsaLinWorkoutInfo) : NavArgs {
    /**
     * toString uses a fragment-based name, not this class's name.
     */
    override fun toString(): String = "ObsaLinExerciseListFragmentArgs(workoutInfo=$workoutInfo)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ObsaLinExerciseListArgs {
            bundle.classLoader = ObsaLinExerciseListArgs::class.java.classLoader
            val __workoutInfo : ObsaLinWorkoutInfo?
            if (bundle.containsKey("workoutInfo")) {
                // The test is made on the class, not on the stored value, so the branch taken
                // depends only on how ObsaLinWorkoutInfo is declared.
                if (Parcelable::class.java.isAssignableFrom(ObsaLinWorkoutInfo::class.java)
                        || Serializable::class.java.isAssignableFrom(ObsaLinWorkoutInfo::class.java)) {
                    __workoutInfo = bundle.get("workoutInfo") as ObsaLinWorkoutInfo?
                } else {
                    throw UnsupportedOperationException(ObsaLinWorkoutInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__workoutInfo == null) {
                    throw IllegalArgumentException("Argument \"workoutInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"workoutInfo\" is missing and does not have an android:defaultValue")
            }
            return ObsaLinExerciseListArgs(__workoutInfo)
        }
    }
}
