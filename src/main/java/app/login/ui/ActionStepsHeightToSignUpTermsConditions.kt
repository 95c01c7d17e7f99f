/*
 * Builds the navigation action that carries two arguments to the terms-and-conditions step.
 * getActionId returns a fixed resource id. getArguments packs registerData and centerToken into a
 * new Bundle under the keys that StepsHeightFragmentArgs.fromBundle reads. For each value it
 * chooses the Bundle call by checking, at run time, which interface the declared class implements.
 */
package app.login.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import java.io.Serializable

data class ActionStepsHeightToSignUpTermsConditions(
    val registerData: RegisterData,
    val centerToken: CenterRegisterInfo
) : NavDirections {
    override fun getActionId(): Int = R.id.action_steps_height_to_sign_up_terms_conditions

    /**
     * Parcelable is checked before Serializable, so a class implementing both is stored as
     * Parcelable. A class implementing neither throws UnsupportedOperationException instead of
     * returning a partly filled bundle.
     */
    override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(RegisterData::class.java)) {
                result.putParcelable("registerData", this.registerData)
            } else if (Serializable::class.java.isAssignableFrom(RegisterData::class.java)) {
                result.putSerializable("registerData", this.registerData as Serializable)
            } else {
                throw UnsupportedOperationException(RegisterData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
                result.putParcelable("centerToken", this.centerToken)
            } else if (Serializable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
                result.putSerializable("centerToken", this.centerToken as Serializable)
            } else {
                throw UnsupportedOperationException(CenterRegisterInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // When it gets here, the bundle holds exactly two entries, one for each constructor
            // value.
            return result
        }
}
