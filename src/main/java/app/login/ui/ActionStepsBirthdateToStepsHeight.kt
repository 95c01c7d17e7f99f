/*
 * Describes the navigation action from the birthdate step to the height step. getActionId names
 * the graph action, and getArguments packs registerData and centerToken into a Bundle under the
 * keys that the Args classes' fromBundle reads back.
 */
package app.login.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import java.io.Serializable

data class ActionStepsBirthdateToStepsHeight(
    val registerData: RegisterData,
    val centerToken: CenterRegisterInfo
) : NavDirections {

    override fun getActionId(): Int =
        R.id.action_steps_birthdate_to_steps_height

    override fun getArguments(): Bundle {
            val bundle = Bundle()
            // These checks run on the declared class, not on the instance, so every call takes the
            // same branch. If RegisterData were both Parcelable and Serializable, Parcelable would
            // win.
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
                // centerToken is passed to putParcelable without a cast, which compiles only if
                // CenterRegisterInfo is Parcelable, so this is the branch that runs.
                bundle.putParcelable("centerToken", centerToken)
            } else if (Serializable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
                bundle.putSerializable("centerToken", centerToken as Serializable)
            } else {
                throw UnsupportedOperationException(
                        CenterRegisterInfo::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A fresh Bundle is built on each call, so it holds the current property values.
            return bundle
        }
}
