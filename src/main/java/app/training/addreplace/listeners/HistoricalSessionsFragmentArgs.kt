/*
 * Rebuilds the historical-sessions screen's arguments from a navigation Bundle. Required keys are
 * checked in a fixed order: the exercise, then the executions array, then the two optional flags.
 * A missing or null required value throws IllegalArgumentException before any later key is read,
 * so the first key that fails decides the error message.
 */
package app.training.addreplace.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.workout.Execution
import java.io.Serializable

data class HistoricalSessionsFragmentArgs(
    val exercise: Exercise,
    val executions: Array<Execution>,
    val isEditable: Boolean = true,
    val hideEditComponents: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HistoricalSessionsFragmentArgs {
            // The class loader is set before any typed read so that the Bundle can find the app's
            // Exercise and Execution classes when it unparcels them.
            bundle.setClassLoader(HistoricalSessionsFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("exercise")) {
                throw IllegalArgumentException("Required argument \"exercise\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(Exercise::class.java) &&
                !Serializable::class.java.isAssignableFrom(Exercise::class.java)
            ) {
                throw UnsupportedOperationException(
                    Exercise::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            } else {
                val exercise = bundle["exercise"] as Exercise?
                    ?: throw IllegalArgumentException("Argument \"exercise\" is marked as non-null but was passed a null value.")
                if (!bundle.containsKey("executions")) {
                    throw IllegalArgumentException("Required argument \"executions\" is missing and does not have an android:defaultValue")
                } else {
                    // Each array element is cast to Execution, so an element of another type
                    // throws ClassCastException. An empty array passes and gives an empty
                    // executions array.
                    val executions =
                        bundle.getParcelableArray("executions")?.map { it as Execution }?.toTypedArray()
                            ?: throw IllegalArgumentException("Argument \"executions\" is marked as non-null but was passed a null value.")
                    // An absent key takes the same default as the constructor: isEditable is true
                    // and hideEditComponents is false. A key that is present is read as stored,
                    // even if it holds the default value.
                    val isEditable = if (bundle.containsKey("isEditable")) {
                        bundle.getBoolean("isEditable")
                    } else {
                        true
                    }
                    val hideEditComponents =
                        if (bundle.containsKey("hideEditComponents")) {
                            bundle.getBoolean(
                                "hideEditComponents"
                            )
                        } else {
                            false
                        }
                    return HistoricalSessionsFragmentArgs(
                        exercise,
                        executions,
                        isEditable,
                        hideEditComponents
                    )
                }
            }
        }
    }
}
