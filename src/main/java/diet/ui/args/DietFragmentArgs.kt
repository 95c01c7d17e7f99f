/*
 * Rebuilds the diet fragment's navigation arguments from a Bundle, reading the optional dietDay
 * entry and using null when the key is absent.
 */
package diet.ui.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.diet.DietViewData
import java.io.Serializable

data class DietFragmentArgs(
	val dietDay: DietViewData? = null
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): DietFragmentArgs {
			val __dietDay : DietViewData?
			bundle.setClassLoader(DietFragmentArgs::class.java.classLoader)
			if (bundle.containsKey("dietDay")) {
				// The check is made on the declared class, not on the stored value, so a
				// DietViewData that is neither Parcelable nor Serializable always throws.
				if (Parcelable::class.java.isAssignableFrom(DietViewData::class.java) ||
						Serializable::class.java.isAssignableFrom(DietViewData::class.java)) {
					// A stored value of a different type makes this cast throw ClassCastException.
					__dietDay = bundle.get("dietDay") as DietViewData?
				} else {
					throw UnsupportedOperationException(DietViewData::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				__dietDay = null
			}
			return DietFragmentArgs(__dietDay)
		}
	}
}
