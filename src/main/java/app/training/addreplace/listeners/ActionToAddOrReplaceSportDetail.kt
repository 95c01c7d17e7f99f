/*
 * Holds the arguments for the action that navigates to the sport detail screen and turns them into
 * a Bundle on request. The "action" integer is stored as is. basicData and newSport are stored as
 * Parcelable or Serializable, depending on what their declared classes implement, under the keys
 * AddOrReplaceSportDetailFragmentArgs.fromBundle expects.
 */
package app.training.addreplace.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import java.io.Serializable

data class ActionToAddOrReplaceSportDetail(
  val action: Int,
  val basicData: AddOrReplaceBasicData,
  val newSport: Sport,
) : NavDirections {
  /**
   * NavController resolves this id against the current destination when navigating, so the graph
   * has to make it reachable from there.
   */
  override fun getActionId(): Int =
    R.id.action_to_add_or_replace_sport_detail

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
      if (Parcelable::class.java.isAssignableFrom(Sport::class.java)) {
        result.putParcelable("newSport", this.newSport as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Sport::class.java)) {
        result.putSerializable("newSport", this.newSport as Serializable)
      } else {
        // Sport must implement Parcelable or Serializable; otherwise no Bundle is returned.
        throw UnsupportedOperationException(Sport::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
