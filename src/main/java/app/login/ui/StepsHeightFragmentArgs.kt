/*
 * Rebuilds the two navigation arguments from a Bundle using the keys "registerData" and
 * "centerToken". Both keys are required. A missing key and a key mapped to null each throw
 * IllegalArgumentException, with different messages. The interface check is the same one used on
 * the writing side, so a value written by putParcelable or putSerializable is read back by one
 * generic get and a cast.
 */
package app.login.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import java.io.Serializable

data class StepsHeightFragmentArgs(
    val registerData: RegisterData,
    val centerToken: CenterRegisterInfo
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StepsHeightFragmentArgs {
            // Sets the class loader first so that Parcelable classes belonging to the app can be
            // unmarshalled when the get below runs.
            bundle.setClassLoader(StepsHeightFragmentArgs::class.java.classLoader)
            val __registerData : RegisterData?
            if (bundle.containsKey("registerData")) {
                if (Parcelable::class.java.isAssignableFrom(RegisterData::class.java) ||
                        Serializable::class.java.isAssignableFrom(RegisterData::class.java)) {
                    // The cast is nullable, so a stored null gets through here and is rejected
                    // just below. A stored value of some other class throws ClassCastException.
                    __registerData = bundle.get("registerData") as RegisterData?
                } else {
                    throw UnsupportedOperationException(RegisterData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Separates "key present but null" from "key absent", which is handled in the else
                // branch.
                if (__registerData == null) {
                    throw IllegalArgumentException("Argument \"registerData\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"registerData\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __centerToken : CenterRegisterInfo?
            if (bundle.containsKey("centerToken")) {
                if (Parcelable::class.java.isAssignableFrom(CenterRegisterInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
                    // Same reading as for registerData. A non-null value of another class makes
                    // the cast throw.
                    __centerToken = bundle.get("centerToken") as CenterRegisterInfo?
                } else {
                    throw UnsupportedOperationException(CenterRegisterInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__centerToken == null) {
                    throw IllegalArgumentException("Argument \"centerToken\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"centerToken\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // Reached only when both values are non-null, so the non-null constructor parameters
            // are satisfied.
            return StepsHeightFragmentArgs(__registerData, __centerToken)
        }
    }
}
