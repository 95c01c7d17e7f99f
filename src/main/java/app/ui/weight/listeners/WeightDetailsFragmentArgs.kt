/*
 * Rebuilds the weight-details screen arguments from a Bundle, using the same keys that
 * ActionToWeightDetails writes. Both keys must be present. basculeWeightData may be null, but
 * weightDetailsType may not.
 */
package app.ui.weight.listeners

import android.os.Bundle
import android.os.Parcelable
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDetailsType
import androidx.navigation.NavArgs
import java.io.Serializable

data class WeightDetailsFragmentArgs(
    val basculeWeightData: WeightData?,
    val weightDetailsType: WeightDetailsType
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WeightDetailsFragmentArgs {
            // The class loader is set before get so that stored Parcelable or Serializable values
            // can be rebuilt with this app's classes.
            bundle.setClassLoader(WeightDetailsFragmentArgs::class.java.classLoader)
            val __basculeWeightData : WeightData?
            if (bundle.containsKey("basculeWeightData")) {
                // This type check uses the declared class. It throws the same error that
                // getArguments would throw for an unsupported type.
                if (Parcelable::class.java.isAssignableFrom(WeightData::class.java) ||
                        Serializable::class.java.isAssignableFrom(WeightData::class.java)) {
                    __basculeWeightData = bundle.get("basculeWeightData") as WeightData?
                } else {
                    throw UnsupportedOperationException(WeightData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key is an error even though the value itself is nullable.
                throw IllegalArgumentException("Required argument \"basculeWeightData\" is"
                        + " missing and does not have an android:defaultValue")
            }
            val __weightDetailsType : WeightDetailsType?
            if (bundle.containsKey("weightDetailsType")) {
                if (Parcelable::class.java.isAssignableFrom(WeightDetailsType::class.java) ||
                        Serializable::class.java.isAssignableFrom(WeightDetailsType::class.java)) {
                    // A key that is present but holds null is also rejected for this argument.
                    __weightDetailsType = bundle.get("weightDetailsType") as WeightDetailsType?
                    if (__weightDetailsType == null) {
                        throw IllegalArgumentException("Argument \"weightDetailsType\" is marked"
                                + " as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(WeightDetailsType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"weightDetailsType\" is missing"
                        + " and does not have an android:defaultValue")
            }
            return WeightDetailsFragmentArgs(__basculeWeightData, __weightDetailsType)
        }
    }
}
