/*
 * Holds the seven values the workout details screen receives and rebuilds them with fromBundle,
 * which reads the keys that ActionNavWorkoutDetailsBlankToWorkoutDetailsFragment.getArguments
 * writes. Exercise, title, executions and series are required in that order, and the first one
 * that is missing or null throws IllegalArgumentException. The three flags fall back to defaults.
 * The constructor does no checks of its own.
 */
package app.workout.details.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.workout.Execution
import java.io.Serializable

class WorkoutDetailsFragmentArgs(
  val exercise: Exercise,
  val title: String,
  val executions: Array<Execution>,
  val series: Array<HistoricalSession>,
  val isEditable: Boolean,
  val hideValidate: Boolean,
  val hideEditComponents: Boolean
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WorkoutDetailsFragmentArgs) return false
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
    return "WorkoutDetailsFragmentArgs(exercise=${this.exercise}, title=${this.title}, executions=${this.executions.contentToString()}, series=${this.series.contentToString()}, isEditable=${this.isEditable}, hideValidate=${this.hideValidate}, hideEditComponents=${this.hideEditComponents})"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WorkoutDetailsFragmentArgs {
      // Set before any read so that app Parcelable and Serializable classes unmarshal with this
      // class's loader.
      bundle.setClassLoader(WorkoutDetailsFragmentArgs::class.java.classLoader)
      val __exercise : Exercise?
      if (bundle.containsKey("exercise")) {
        // Exercise's type is fixed, so this check always passes or always throws. Both kinds are
        // read with the untyped get.
        if (Parcelable::class.java.isAssignableFrom(Exercise::class.java) ||
            Serializable::class.java.isAssignableFrom(Exercise::class.java)) {
          // A stored value of another type makes this cast throw ClassCastException rather than
          // IllegalArgumentException.
          __exercise = bundle.get("exercise") as Exercise?
        } else {
          throw UnsupportedOperationException(Exercise::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key present with a null value gets its own message, distinct from the one for a
        // missing key.
        if (__exercise == null) {
          throw IllegalArgumentException("Argument \"exercise\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"exercise\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        // getString also returns null when the key holds another type, so that case lands on the
        // null check too.
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __executions : Array<Execution>?
      if (bundle.containsKey("executions")) {
        // Each Parcelable element is cast into a new Execution array, so a null or foreign element
        // throws during the map. An empty array passes through as an empty array.
        __executions = bundle.getParcelableArray("executions")?.map { it as Execution }?.toTypedArray()
        if (__executions == null) {
          throw IllegalArgumentException("Argument \"executions\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"executions\" is missing and does not have an android:defaultValue")
      }
      val __series : Array<HistoricalSession>?
      if (bundle.containsKey("series")) {
        // Same element-by-element conversion, this time into HistoricalSession.
        __series = bundle.getParcelableArray("series")?.map { it as HistoricalSession }?.toTypedArray()
        if (__series == null) {
          throw IllegalArgumentException("Argument \"series\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"series\" is missing and does not have an android:defaultValue")
      }
      val __isEditable : Boolean
      // Defaults apply only to an absent key: a missing isEditable gives true, while a stored
      // false stays false.
      if (bundle.containsKey("isEditable")) {
        __isEditable = bundle.getBoolean("isEditable")
      } else {
        __isEditable = true
      }
      val __hideValidate : Boolean
      if (bundle.containsKey("hideValidate")) {
        __hideValidate = bundle.getBoolean("hideValidate")
      } else {
        // Both hide flags default to false, so absent keys leave hiding off.
        __hideValidate = false
      }
      val __hideEditComponents : Boolean
      if (bundle.containsKey("hideEditComponents")) {
        __hideEditComponents = bundle.getBoolean("hideEditComponents")
      } else {
        __hideEditComponents = false
      }
      // Arguments follow the constructor's parameter order. The required values are smart-cast to
      // non-null after the checks above.
      return WorkoutDetailsFragmentArgs(__exercise, __title, __executions, __series, __isEditable, __hideValidate, __hideEditComponents)
    }
  }
}
