/*
 * Reads the required idProduct integer out of a navigation argument Bundle into an immutable args
 * object, and rejects a Bundle that lacks it.
 */
package app.shop.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShopProductActivityArgs(
    val idProduct: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopProductActivityArgs {
            bundle.classLoader = ShopProductActivityArgs::class.java.classLoader
            // The key check is needed because getInt returns 0 for an absent key, which would pass
            // silently as a product id.
            if (!bundle.containsKey("idProduct")) throw IllegalArgumentException("Required argument \"idProduct\" is missing and does not have an android:defaultValue")
            return ShopProductActivityArgs(bundle.getInt("idProduct"))
        }
    }

}
