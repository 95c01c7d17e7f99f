/*
 * Restores the two arguments of the exercise screen, an integer action code and the basic data,
 * from a Bundle. Unlike the detail screens, there is no selected item. fromBundle checks action,
 * then basicData, and throws IllegalArgumentException at the first missing key or at a null
 * basicData.
 */
package app.training.addreplace.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import java.io.Serializable

data class AddOrReplaceExerciseFragmentArgs(
  val action: Int,
  val basicData: AddOrReplaceBasicData,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddOrReplaceExerciseFragmentArgs {
      // Set before basicData is read, so a Parcelable stored there can be recreated with this
      // app's classes.
      bundle.setClassLoader(AddOrReplaceExerciseFragmentArgs::class.java.classLoader)
      val __action : Int
      if (bundle.containsKey("action")) {
        __action = bundle.getInt("action")
      } else {
        throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
      }
      val __basicData : AddOrReplaceBasicData?
      if (bundle.containsKey("basicData")) {
        if (Parcelable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java) ||
            Serializable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
          // An object under this key that is not an AddOrReplaceBasicData makes the cast throw
          // ClassCastException rather than IllegalArgumentException.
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
      return AddOrReplaceExerciseFragmentArgs(__action, __basicData)
    }
  }
}
