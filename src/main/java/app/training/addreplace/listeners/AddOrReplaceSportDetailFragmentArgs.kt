/*
 * Unpacks the sport detail screen's arguments, which ActionToAddOrReplaceSportDetail packs under
 * the keys "action", "basicData" and "newSport". fromBundle validates them in that order, so when
 * several are missing the error names the first. The integer must be present and each object
 * present and non-null before the three values reach the data class constructor.
 */
package app.training.addreplace.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import java.io.Serializable

data class AddOrReplaceSportDetailFragmentArgs(
  val action: Int,
  val basicData: AddOrReplaceBasicData,
  val newSport: Sport,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddOrReplaceSportDetailFragmentArgs {
      bundle.setClassLoader(AddOrReplaceSportDetailFragmentArgs::class.java.classLoader)
      val __action : Int
      // Guarded by containsKey because getInt falls back to 0, which could not be told apart from
      // a real action code of 0.
      if (bundle.containsKey("action")) {
        __action = bundle.getInt("action")
      } else {
        throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
      }
      val __basicData : AddOrReplaceBasicData?
      if (bundle.containsKey("basicData")) {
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
      val __newSport : Sport?
      if (bundle.containsKey("newSport")) {
        // The condition depends only on Sport's declared type, so it passes for every Bundle or
        // fails for every one, whatever value is stored.
        if (Parcelable::class.java.isAssignableFrom(Sport::class.java) ||
            Serializable::class.java.isAssignableFrom(Sport::class.java)) {
          __newSport = bundle.get("newSport") as Sport?
        } else {
          throw UnsupportedOperationException(Sport::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__newSport == null) {
          throw IllegalArgumentException("Argument \"newSport\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"newSport\" is missing and does not have an android:defaultValue")
      }
      // Here __basicData and __newSport are smart-cast to non-null, since every path that could
      // leave them null has thrown.
      return AddOrReplaceSportDetailFragmentArgs(__action, __basicData, __newSport)
    }
  }
}
