/*
 * Describes the navigation step to the exercise detail screen as an action id plus a Bundle
 * holding an integer action code, the shared basic data and the picked exercise item. getArguments
 * writes each value under a fixed key ("action", "basicData", "newExercise").
 * AddOrReplaceExerciseDetailFragmentArgs.fromBundle reads them back by the same names, so renaming
 * a key on one side breaks the other.
 */
package app.training.addreplace.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import java.io.Serializable

data class ActionToAddOrReplaceExerciseDetail(
  val action: Int,
  val basicData: AddOrReplaceBasicData,
  val newExercise: ExercisesObjectiveFilterItem,
) : NavDirections {
  override fun getActionId(): Int =
    R.id.action_to_add_or_replace_exercise_detail

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("action", this.action)
      if (Parcelable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
        result.putParcelable("basicData", this.basicData as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
        result.putSerializable("basicData", this.basicData as Serializable)
      } else {
        throw UnsupportedOperationException(AddOrReplaceBasicData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Parcelable is tried before Serializable; a value stored with putSerializable goes through
      // Java serialization when the Bundle is written to a Parcel.
      if (Parcelable::class.java.isAssignableFrom(ExercisesObjectiveFilterItem::class.java)) {
        result.putParcelable("newExercise", this.newExercise as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ExercisesObjectiveFilterItem::class.java)) {
        result.putSerializable("newExercise", this.newExercise as Serializable)
      } else {
        // Thrown when the item type implements neither interface, so navigation never starts with
        // a partial Bundle.
        throw UnsupportedOperationException(ExercisesObjectiveFilterItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
