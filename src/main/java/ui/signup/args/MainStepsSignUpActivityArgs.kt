/*
 * Holds two required navigation arguments, a RegisterData and a CenterRegisterInfo, and rebuilds
 * them from a Bundle. fromBundle reads registerData first and centerToken second. Each must be
 * present and non-null, otherwise building the arguments stops with an exception.
 */
package ui.signup.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import java.io.Serializable

data class MainStepsSignUpActivityArgs(
    val registerData: RegisterData,
    val centerToken: CenterRegisterInfo
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainStepsSignUpActivityArgs {
            // Sets the class loader so that the Bundle can instantiate the argument classes when
            // their values are unpacked.
            bundle.setClassLoader(MainStepsSignUpActivityArgs::class.java.classLoader)
            val __registerData: RegisterData
            if (bundle.containsKey("registerData")) {
                // This checks the declared class, not the stored value, so the branch taken is
                // fixed for the type. A stored value of another type fails the cast below with a
                // ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(RegisterData::class.java) ||
                    Serializable::class.java.isAssignableFrom(RegisterData::class.java)
                ) {
                    __registerData = bundle.get("registerData") as RegisterData?
                        ?: throw IllegalArgumentException("Argument \"registerData\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        RegisterData::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // Because registerData is checked first, a Bundle missing both keys reports
                // registerData.
                throw IllegalArgumentException("Required argument \"registerData\" is missing and does not have an android:defaultValue")
            }
            val __centerToken : CenterRegisterInfo
            if (bundle.containsKey("centerToken")) {
            if (Parcelable::class.java.isAssignableFrom(CenterRegisterInfo::class.java) ||
                Serializable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
                __centerToken =
                    bundle.get("centerToken") as CenterRegisterInfo?
                        ?: throw IllegalArgumentException("Argument \"centerToken\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException(CenterRegisterInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            } else {
                // For example, a Bundle holding only registerData passes the first block and ends
                // here.
                throw IllegalArgumentException("Required argument \"centerToken\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return MainStepsSignUpActivityArgs(__registerData, __centerToken)
        }
    }
}
