/*
 * Rebuilds the registration data and center info from a navigation Bundle. fromBundle reads
 * "registerData" first and then "centerToken", the keys the Action classes write. It throws rather
 * than returning partial args when either key is missing, holds null or has an unsupported type.
 */
package app.login.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import java.io.Serializable

data class SignUpTermsConditionsFragmentArgs(val registerData: RegisterData, val centerToken: CenterRegisterInfo) :
    NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpTermsConditionsFragmentArgs {
            // This is set before any read so that custom Parcelable values are rebuilt with this
            // app's class loader when bundle.get unparcels them.
            bundle.setClassLoader(SignUpTermsConditionsFragmentArgs::class.java.getClassLoader())
            val __registerData : RegisterData?
            if (bundle.containsKey("registerData")) {
                if (Parcelable::class.java.isAssignableFrom(RegisterData::class.java) ||
                    Serializable::class.java.isAssignableFrom(RegisterData::class.java)) {
                    // The cast is checked only at runtime: a value of another type under this key
                    // throws ClassCastException.
                    __registerData = bundle.get("registerData") as RegisterData?
                } else {
                    throw UnsupportedOperationException(RegisterData::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A present key holding null is rejected just like a missing key, since both
                // properties are non-null.
                if (__registerData == null) {
                    throw IllegalArgumentException("Argument \"registerData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"registerData\" is missing and does not have an android:defaultValue")
            }
            // centerToken is read only after registerData has succeeded, so when both keys are
            // missing the error names registerData.
            val __centerToken : CenterRegisterInfo?
            if (bundle.containsKey("centerToken")) {
                if (Parcelable::class.java.isAssignableFrom(CenterRegisterInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
                    __centerToken = bundle.get("centerToken") as CenterRegisterInfo?
                } else {
                    throw UnsupportedOperationException(CenterRegisterInfo::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__centerToken == null) {
                    throw IllegalArgumentException("Argument \"centerToken\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"centerToken\" is missing and does not have an android:defaultValue")
            }
            return SignUpTermsConditionsFragmentArgs(__registerData, __centerToken)
        }
    }
}
