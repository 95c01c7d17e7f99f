/*
 * Describes the navigation action to the historical sessions route, carrying an exercise, its
 * executions and two flags. getArguments packs them under "exercise", "executions", "isEditable"
 * and "hideEditComponents", and the receiving side must read them by the same keys.
 */
package app.workout.details.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.workout.Execution
import java.io.Serializable

class ActionToHistoricalSessionsFragment(
  val exercise: Exercise,
  val executions: Array<Execution>,
  val isEditable: Boolean,
  val hideEditComponents: Boolean
) : NavDirections {
  override fun getActionId(): Int = R.id.action_to_historical_sessions_fragment

  override fun getArguments(): Bundle {
    val result = Bundle()
    // Depends only on Exercise's declared type, so the branch is the same on every call. If
    // Exercise is neither Parcelable nor Serializable, getArguments always throws.
    if (Parcelable::class.java.isAssignableFrom(Exercise::class.java)) {
      result.putParcelable("exercise", this.exercise as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Exercise::class.java)) {
      result.putSerializable("exercise", this.exercise as Serializable)
    } else {
      throw UnsupportedOperationException(Exercise::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Both flags are always written, so no receiver default applies to arguments built here.
    result.putParcelableArray("executions", this.executions)
    result.putBoolean("isEditable", this.isEditable)
    result.putBoolean("hideEditComponents", this.hideEditComponents)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionToHistoricalSessionsFragment) return false
    if (this.exercise != other.exercise) return false
    if (this.executions != other.executions) return false
    if (this.isEditable != other.isEditable) return false
    if (this.hideEditComponents != other.hideEditComponents) return false
    return true
  }

  override fun hashCode(): Int {
    // Same 31-based fold as the details action, over four fields. A false flag multiplies by 31
    // and adds 0.
    var result = exercise.hashCode()
    result = 31 * result + executions.contentHashCode()
    result = 31 * result + (if (isEditable) 1 else 0)
    result = 31 * result + (if (hideEditComponents) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "ActionToHistoricalSessionsFragment(exercise=${this.exercise}, executions=${this.executions.contentToString()}, isEditable=${this.isEditable}, hideEditComponents=${this.hideEditComponents})"
  }
}
