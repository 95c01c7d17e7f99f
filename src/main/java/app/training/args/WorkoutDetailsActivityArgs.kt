/*
 * Turns a Bundle into the single required argument of the workout details screen, throwing
 * IllegalArgumentException when the workoutDetailsData key is absent or holds null, so a returned
 * object always carries data.
 */
package app.training.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData
import java.io.Serializable

data class WorkoutDetailsActivityArgs(
    val workoutDetailsData: WorkoutDetailsData
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkoutDetailsActivityArgs {
            // Setting the class loader before any read lets the bundle rebuild the custom data
            // class when it is unparcelled.
            bundle.classLoader = WorkoutDetailsActivityArgs::class.java.classLoader
            val __workoutDetailsData : WorkoutDetailsData?
            if (bundle.containsKey("workoutDetailsData")) {
                // The check is on the declared type; a type that is neither Parcelable nor
                // Serializable leads to UnsupportedOperationException before any read.
                if (Parcelable::class.java.isAssignableFrom(WorkoutDetailsData::class.java) ||
                    Serializable::class.java.isAssignableFrom(WorkoutDetailsData::class.java)
                ) {
                    // A value of another class stored under the key fails this cast.
                    __workoutDetailsData = bundle.get("workoutDetailsData") as WorkoutDetailsData?
                } else {
                    throw UnsupportedOperationException(
                        WorkoutDetailsData::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__workoutDetailsData == null) {
                    throw IllegalArgumentException("Argument \"workoutDetailsData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"workoutDetailsData\" is missing and does not have an android:defaultValue")
            }
            return WorkoutDetailsActivityArgs(
                __workoutDetailsData
            )
        }
    }
}
