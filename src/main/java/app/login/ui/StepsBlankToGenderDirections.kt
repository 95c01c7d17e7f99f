/*
 * Navigation action from the blank step screen to the gender step, carrying the sign-up data and
 * the center info. getArguments stores each value under its key as a Parcelable if its class
 * implements Parcelable, and otherwise as a Serializable. If the class is neither, it throws
 * UnsupportedOperationException. Parcelable is tried first, so a class that implements both is
 * stored as a Parcelable.
 */
package app.login.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import java.io.Serializable

data class StepsBlankToGenderDirections(
  val registerData: RegisterData,
  val centerToken: CenterRegisterInfo
) : NavDirections {
  /**
   * The receiving screen has to read the same keys: registerData and centerToken.
   */
  override fun getArguments(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(RegisterData::class.java)) {
      result.putParcelable("registerData", this.registerData as Parcelable)
    }
    else if (Serializable::class.java.isAssignableFrom(RegisterData::class.java)) {
      result.putSerializable("registerData", this.registerData as Serializable)
    }
    else {
      // The test uses the declared class, not the runtime object, so for a given build it either
      // always throws or never does.
      throw UnsupportedOperationException(RegisterData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
      result.putParcelable("centerToken", this.centerToken as Parcelable)
    }
    else if (Serializable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
      result.putSerializable("centerToken", this.centerToken as Serializable)
    }
    else {
      throw UnsupportedOperationException(CenterRegisterInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Action id that the NavController uses to pick this destination.
   */
  override fun getActionId(): Int = R.id.action_steps_blank_fragment_to_steps_gender

  /**
   * Names the navigation action rather than this class.
   */
  override fun toString(): String =
      "ActionStepsBlankFragmentToStepsGender(registerData=$registerData, centerToken=$centerToken)"
}
