/*
 * Packs the arguments of the navigation action to the workout-details screen into a Bundle.
 * getActionId names the action, and getArguments writes every field under its own key. The
 * receiving side must read the same key names, such as the "series" array of historical sessions.
 */
package app.training.addreplace.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.workout.Execution
import java.io.Serializable

data class NavigateToWorkoutDetailsFragment(
    val exercise: Exercise,
    val title: String,
    val executions: Array<Execution>,
    val series: Array<HistoricalSession>,
    val isEditable: Boolean = true,
    val hideValidate: Boolean = false,
    val hideEditComponents: Boolean = false
) : NavDirections {
    override fun getActionId() = R.id.navigate_to_workout_details_fragment
    override fun getArguments(): Bundle {
            val result = Bundle()
            // Exercise is stored as Parcelable if its class implements Parcelable, and as
            // Serializable otherwise. The check looks at the class, not the instance, so every
            // call takes the same branch.
            if (Parcelable::class.java.isAssignableFrom(Exercise::class.java)) {
                result.putParcelable("exercise", exercise as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Exercise::class.java)) {
                result.putSerializable("exercise", exercise as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Exercise::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            result.putString("title", this.title)
            result.putParcelableArray("executions", this.executions)
            result.putParcelableArray("series", this.series)
            // All three flags are always written, so the receiver gets explicit values instead of
            // relying on its own fallbacks.
            result.putBoolean("isEditable", this.isEditable)
            result.putBoolean("hideValidate", this.hideValidate)
            result.putBoolean("hideEditComponents", this.hideEditComponents)
            return result
        }
}
