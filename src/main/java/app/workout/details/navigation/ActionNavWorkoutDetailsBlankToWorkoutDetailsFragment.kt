/*
 * Describes one navigation action, carrying an exercise, a title, execution and historical-session
 * arrays and three display flags to the destination behind its action id. The navigation
 * controller reads getActionId for the route and getArguments for the Bundle, whose keys
 * WorkoutDetailsFragmentArgs.fromBundle reads back.
 */
package app.workout.details.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.workout.Execution
import java.io.Serializable

class ActionNavWorkoutDetailsBlankToWorkoutDetailsFragment(
  val exercise: Exercise,
  val title: String,
  val executions: Array<Execution>,
  val series: Array<HistoricalSession>,
  val isEditable: Boolean,
  val hideValidate: Boolean,
  val hideEditComponents: Boolean
) : NavDirections {
  override fun getActionId(): Int = R.id.action_nav_workout_details_blank_to_workout_details_fragment

  override fun getArguments(): Bundle {
    val result = Bundle()
    // Exercise's type is fixed, so the same branch runs on every call. Parcelable wins if both
    // interfaces apply, and a type with neither makes every call throw.
    if (Parcelable::class.java.isAssignableFrom(Exercise::class.java)) {
      result.putParcelable("exercise", this.exercise as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Exercise::class.java)) {
      result.putSerializable("exercise", this.exercise as Serializable)
    } else {
      throw UnsupportedOperationException(Exercise::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("title", this.title)
    // Compiles because Execution is Parcelable, and fromBundle casts each element back.
    result.putParcelableArray("executions", this.executions)
    result.putParcelableArray("series", this.series)
    // All three flags are always written, so fromBundle's defaults for absent keys never apply to
    // arguments built here.
    result.putBoolean("isEditable", this.isEditable)
    result.putBoolean("hideValidate", this.hideValidate)
    result.putBoolean("hideEditComponents", this.hideEditComponents)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionNavWorkoutDetailsBlankToWorkoutDetailsFragment) return false
    if (this.exercise != other.exercise) return false
    if (this.title != other.title) return false
    if (this.executions != other.executions) return false
    if (this.series != other.series) return false
    if (this.isEditable != other.isEditable) return false
    if (this.hideValidate != other.hideValidate) return false
    if (this.hideEditComponents != other.hideEditComponents) return false
    return true
  }

  override fun hashCode(): Int {
    // Folds the fields in declaration order, multiplying by 31 at each step. Arrays add their
    // element hashes and each Boolean adds 1 or 0; for example, isEditable true with the others
    // false adds 1, then 0, then 0.
    var result = exercise.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + executions.contentHashCode()
    result = 31 * result + series.contentHashCode()
    result = 31 * result + (if (isEditable) 1 else 0)
    result = 31 * result + (if (hideValidate) 1 else 0)
    result = 31 * result + (if (hideEditComponents) 1 else 0)
    return result
  }

  override fun toString(): String {
    // contentToString lists the elements, whereas a plain array prints only a type and identity
    // hash.
    return "ActionNavWorkoutDetailsBlankToWorkoutDetailsFragment(exercise=${this.exercise}, title=${this.title}, executions=${this.executions.contentToString()}, series=${this.series.contentToString()}, isEditable=${this.isEditable}, hideValidate=${this.hideValidate}, hideEditComponents=${this.hideEditComponents})"
  }
}
