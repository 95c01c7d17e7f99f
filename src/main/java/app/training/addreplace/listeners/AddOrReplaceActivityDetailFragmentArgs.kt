/*
 * Rebuilds the activity detail screen's arguments from a Bundle, mirroring what
 * ActionToAddOrReplaceActivityDetail writes. fromBundle reads three required keys in order:
 * action, basicData, newActivity. It throws IllegalArgumentException at the first one that is
 * missing or, for the two objects, present but null. The result is a data class, so two args
 * objects with equal fields compare equal.
 */
package app.training.addreplace.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import java.io.Serializable

data class AddOrReplaceActivityDetailFragmentArgs(
  val action: Int,
  val basicData: AddOrReplaceBasicData,
  val newActivity: Activity,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddOrReplaceActivityDetailFragmentArgs {
      // Setting the class loader before any get lets the Bundle recreate the app's own Parcelable
      // classes when it unparcels.
      bundle.setClassLoader(AddOrReplaceActivityDetailFragmentArgs::class.java.classLoader)
      val __action : Int
      if (bundle.containsKey("action")) {
        // getInt would return 0 for an absent key, which is why presence is checked first instead
        // of trusting the default.
        __action = bundle.getInt("action")
      } else {
        throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
      }
      val __basicData : AddOrReplaceBasicData?
      if (bundle.containsKey("basicData")) {
        if (Parcelable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java) ||
            Serializable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
          // A value of another type makes this cast throw ClassCastException. A stored null passes
          // the nullable cast and is rejected just below.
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
      val __newActivity : Activity?
      if (bundle.containsKey("newActivity")) {
        if (Parcelable::class.java.isAssignableFrom(Activity::class.java) ||
            Serializable::class.java.isAssignableFrom(Activity::class.java)) {
          __newActivity = bundle.get("newActivity") as Activity?
        } else {
          throw UnsupportedOperationException(Activity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__newActivity == null) {
          throw IllegalArgumentException("Argument \"newActivity\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"newActivity\" is missing and does not have an android:defaultValue")
      }
      return AddOrReplaceActivityDetailFragmentArgs(__action, __basicData, __newActivity)
    }
  }
}
