/*
 * Packages the arguments for the navigation action that opens the activity detail screen: an
 * integer action code, the shared basic data and the chosen activity. The navigation controller
 * reads getActionId to pick the destination and getArguments to build the Bundle. The Bundle's
 * keys must match the ones AddOrReplaceActivityDetailFragmentArgs.fromBundle reads back.
 */
package app.training.addreplace.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import java.io.Serializable

data class ActionToAddOrReplaceActivityDetail(
  val action: Int,
  val basicData: AddOrReplaceBasicData,
  val newActivity: Activity,
) : NavDirections {
  override fun getActionId(): Int =
    R.id.action_to_add_or_replace_activity_detail

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("action", this.action)
      // The check is made on the declared class, not on the instance, so every call takes the same
      // branch, and Parcelable wins when a class implements both interfaces.
      if (Parcelable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
        result.putParcelable("basicData", this.basicData as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
        result.putSerializable("basicData", this.basicData as Serializable)
      } else {
        // Reached only when AddOrReplaceBasicData implements neither interface; the exception
        // reaches the caller and no Bundle is returned.
        throw UnsupportedOperationException(AddOrReplaceBasicData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Activity::class.java)) {
        result.putParcelable("newActivity", this.newActivity as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Activity::class.java)) {
        result.putSerializable("newActivity", this.newActivity as Serializable)
      } else {
        throw UnsupportedOperationException(Activity::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
