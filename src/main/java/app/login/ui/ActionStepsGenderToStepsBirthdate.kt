/*
 * Describes the navigation action from the gender step to the birthdate step. It carries the same
 * two registration values as the other step actions, stored under the keys "registerData" and
 * "centerToken" that the Args classes read back.
 */
package app.login.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import java.io.Serializable

data class ActionStepsGenderToStepsBirthdate(val registerData: RegisterData, val centerToken: CenterRegisterInfo) :
    NavDirections {

    /**
     * The id must match an action on the destination that calls navigate, or navigate will not
     * find it.
     */
    override fun getActionId(): Int =
        R.id.action_steps_gender_to_steps_birthdate

    override fun getArguments(): Bundle {
            val bundle = Bundle()
            // The type test depends only on RegisterData's class, so the outcome never varies
            // between calls. The exception below is thrown only when that class is neither
            // Parcelable nor Serializable.
            if (Parcelable::class.java.isAssignableFrom(RegisterData::class.java)) {
                bundle.putParcelable("registerData", registerData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RegisterData::class.java)) {
                bundle.putSerializable("registerData", registerData as Serializable)
            } else {
                throw UnsupportedOperationException(
                        RegisterData::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
                // No cast is needed here because CenterRegisterInfo is already Parcelable, as the
                // putParcelable call requires.
                bundle.putParcelable("centerToken", centerToken)
            } else if (Serializable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
                bundle.putSerializable("centerToken", centerToken as Serializable)
            } else {
                throw UnsupportedOperationException(
                        CenterRegisterInfo::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }
}
