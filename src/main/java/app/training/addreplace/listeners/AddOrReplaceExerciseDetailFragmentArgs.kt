/*
 * Reads the exercise detail screen's arguments out of the Bundle built by
 * ActionToAddOrReplaceExerciseDetail. Each of the three keys is required. fromBundle checks
 * presence with containsKey, reads the value and, for the object arguments, also rejects a stored
 * null, so a successful return has non-null basicData and newExercise. A missing or null argument
 * ends in an IllegalArgumentException naming that argument.
 */
package app.training.addreplace.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import java.io.Serializable

data class AddOrReplaceExerciseDetailFragmentArgs(
  val action: Int,
  val basicData: AddOrReplaceBasicData,
  val newExercise: ExercisesObjectiveFilterItem,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddOrReplaceExerciseDetailFragmentArgs {
      // Must run before any object is read from the Bundle, because unparcelling uses this class
      // loader to resolve ExercisesObjectiveFilterItem and AddOrReplaceBasicData.
      bundle.setClassLoader(AddOrReplaceExerciseDetailFragmentArgs::class.java.classLoader)
      val __action : Int
      if (bundle.containsKey("action")) {
        __action = bundle.getInt("action")
      } else {
        throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
      }
      val __basicData : AddOrReplaceBasicData?
      if (bundle.containsKey("basicData")) {
        // Either interface is enough on the read side, since get returns the stored object whether
        // it was put as Parcelable or as Serializable.
        if (Parcelable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java) ||
            Serializable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
          __basicData = bundle.get("basicData") as AddOrReplaceBasicData?
        } else {
          throw UnsupportedOperationException(AddOrReplaceBasicData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__basicData == null) {
          throw IllegalArgumentException("Argument \"basicData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"basicData\" is missing and does not have an android:defaultValue")
      }
      val __newExercise : ExercisesObjectiveFilterItem?
      if (bundle.containsKey("newExercise")) {
        if (Parcelable::class.java.isAssignableFrom(ExercisesObjectiveFilterItem::class.java) ||
            Serializable::class.java.isAssignableFrom(ExercisesObjectiveFilterItem::class.java)) {
          __newExercise = bundle.get("newExercise") as ExercisesObjectiveFilterItem?
        } else {
          throw UnsupportedOperationException(ExercisesObjectiveFilterItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // For example, a Bundle built with putParcelable("newExercise", null) has the key and
        // passes containsKey. It fails here instead of at the non-null constructor parameter.
        if (__newExercise == null) {
          throw IllegalArgumentException("Argument \"newExercise\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"newExercise\" is missing and does not have an android:defaultValue")
      }
      return AddOrReplaceExerciseDetailFragmentArgs(__action, __basicData, __newExercise)
    }
  }
}
