/*
 * Navigation argument holder that carries one required BraveVanConfigData, which fromBundle
 * rebuilds from a Bundle.
 */
package app.induction.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData
import java.io.Serializable

data class BraveVanConfigArgs(val inductionConfigData: BraveVanConfigData) :
    NavArgs {

    override fun toString(): String {
        return "BraveVanActivityArgs(inductionConfigData=" + this.inductionConfigData + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BraveVanConfigArgs {
            // The class loader is set before any read, so that a Parcelable value stored in the
            // Bundle can be unmarshalled into this app's classes.
            bundle.classLoader = BraveVanConfigArgs::class.java.classLoader
            val inductionConfigData: BraveVanConfigData?
            if (bundle.containsKey("inductionConfigData")) {
                // This is a reflection check made at run time: BraveVanConfigData must be
                // Parcelable or Serializable to be read through bundle.get. Otherwise
                // UnsupportedOperationException is thrown even when the key exists.
                if (Parcelable::class.java.isAssignableFrom(BraveVanConfigData::class.java) || Serializable::class.java.isAssignableFrom(
                        BraveVanConfigData::class.java)
                ) {
                    inductionConfigData = bundle.get("inductionConfigData") as BraveVanConfigData?
                    if (inductionConfigData == null) {
                        throw IllegalArgumentException("Argument \"inductionConfigData\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(BraveVanConfigData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key throws here. A present key holding null throws
                // IllegalArgumentException above instead, so every returned instance holds a
                // non-null value.
                throw IllegalArgumentException("Required argument \"inductionConfigData\" is missing and does not have an android:defaultValue")
            }

            return BraveVanConfigArgs(inductionConfigData as BraveVanConfigData)
        }
    }
}
