/*
 * Holds the optional diet day passed to the diet screen as a navigation argument and rebuilds it
 * from a Bundle. fromBundle reads the "dietDay" entry, checks that its declared type can be stored
 * in a Bundle, and wraps the value in a DietArgs, or null when the key is absent.
 */
package app.diet.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.diet.DietViewData
import java.io.Serializable

data class DietArgs(val dietDay : DietViewData? = null) : NavArgs {

    override fun toString(): String = "DietActivityArgs(dietDay=$dietDay)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DietArgs {
            // Sets the class loader so that a stored DietViewData can be unparceled from the
            // bundle.
            bundle.setClassLoader(DietArgs::class.java.classLoader)
            val dietDay: DietViewData? = if (bundle.containsKey("dietDay")) {
                if (!Parcelable::class.java.isAssignableFrom(DietViewData::class.java)
                    && !Serializable::class.java.isAssignableFrom(DietViewData::class.java)) {
                    throw UnsupportedOperationException(DietViewData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.get("dietDay") as DietViewData?
            } else {
                null
            }
            return DietArgs(dietDay)
        }
    }
}
