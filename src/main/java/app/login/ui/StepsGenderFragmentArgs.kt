/*
 * Parses the navigation Bundle for the gender step into registerData and centerToken. Each key
 * goes through three gates in order: the key must be present, the declared class must be
 * Parcelable or Serializable, and the stored value must not be null.
 */
package app.login.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import java.io.Serializable

data class StepsGenderFragmentArgs(val registerData: RegisterData, val centerToken: CenterRegisterInfo) :
    NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StepsGenderFragmentArgs {
            // The class loader is set on the Bundle itself, so it also applies to later reads from
            // the same Bundle.
            bundle.setClassLoader(StepsGenderFragmentArgs::class.java.getClassLoader())
            val __registerData : RegisterData?
            if (bundle.containsKey("registerData")) {
                if (Parcelable::class.java.isAssignableFrom(RegisterData::class.java) ||
                    Serializable::class.java.isAssignableFrom(RegisterData::class.java)) {
                    // If the Bundle was written by one of the Action classes, this key holds the
                    // RegisterData instance that was passed to it.
                    __registerData = bundle.get("registerData") as RegisterData?
                } else {
                    throw UnsupportedOperationException(RegisterData::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Both a null value and a missing key end in IllegalArgumentException, each with
                // its own message.
                if (__registerData == null) {
                    throw IllegalArgumentException("Argument \"registerData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"registerData\" is missing and does not have an android:defaultValue")
            }
            // Same gates as registerData. A Bundle that holds registerData but lacks centerToken
            // still throws at the missing-key branch below.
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
            // Both locals are smart-cast to non-null here because every null path above throws.
            return StepsGenderFragmentArgs(__registerData, __centerToken)
        }
    }
}
