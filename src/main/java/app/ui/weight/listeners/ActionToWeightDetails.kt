/*
 * Navigation directions for the weight-details action. They pack the optional weight record and
 * the details type into a Bundle, under the keys that WeightDetailsFragmentArgs.fromBundle reads
 * back.
 */
package app.ui.weight.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDetailsType
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionToWeightDetails(
    val basculeWeightData: WeightData?,
    val weightDetailsType: WeightDetailsType
) : NavDirections {
    @IdRes
    override fun getActionId() = R.id.action_to_weight_details

    /**
     * For each argument, the Parcelable branch is chosen before the Serializable one. The test
     * uses the declared class, not the runtime value, and a type that matches neither branch
     * throws.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        when {
            Parcelable::class.java.isAssignableFrom(WeightData::class.java) -> {
                // The nullable cast lets a null basculeWeightData be stored, which fromBundle
                // accepts.
                result.putParcelable("basculeWeightData", this.basculeWeightData as Parcelable?)
            }
            Serializable::class.java.isAssignableFrom(WeightData::class.java) -> {
                result.putSerializable("basculeWeightData", this.basculeWeightData as Serializable?)
            }
            else -> {
                throw UnsupportedOperationException(
                    WeightData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
        when {
            Parcelable::class.java.isAssignableFrom(WeightDetailsType::class.java) -> {
                // The non-null cast matches fromBundle, which rejects a null weightDetailsType.
                result.putParcelable("weightDetailsType", this.weightDetailsType as Parcelable)
            }
            Serializable::class.java.isAssignableFrom(WeightDetailsType::class.java) -> {
                result.putSerializable(
                    "weightDetailsType", this.weightDetailsType as Serializable
                )
            }
            else -> {
                throw UnsupportedOperationException(
                    WeightDetailsType::class.java.name
                            + " must implement Parcelable or Serializable or must"
                            + " be an Enum."
                )
            }
        }
        return result
    }
}
