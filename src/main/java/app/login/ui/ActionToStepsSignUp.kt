/*
 * Describes the navigation action that opens the sign-up steps. getArguments writes registerData
 * and centerToken into a new Bundle, and the Args classes' fromBundle expects exactly those keys.
 */
package app.login.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import java.io.Serializable

data class ActionToStepsSignUp(val registerData: RegisterData, val centerToken: CenterRegisterInfo) : NavDirections {

    override fun getActionId(): Int =
        R.id.action_to_steps_sign_up

    /**
     * Keys written here and keys read in fromBundle must stay identical; a renamed key makes
     * fromBundle throw because a required argument is missing.
     */
    override fun getArguments(): Bundle {
            val bundle = Bundle()
            if (Parcelable::class.java.isAssignableFrom(RegisterData::class.java)) {
                bundle.putParcelable("registerData", registerData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RegisterData::class.java)) {
                bundle.putSerializable("registerData", registerData as Serializable)
            } else {
                throw UnsupportedOperationException(
                        RegisterData::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The putParcelable call compiles without a cast only because CenterRegisterInfo is a
            // Parcelable type, so this first branch applies.
            if (Parcelable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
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
