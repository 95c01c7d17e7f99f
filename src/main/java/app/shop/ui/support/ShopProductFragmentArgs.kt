/*
 * Navigation arguments for the product screen, rebuilt from a Bundle that must hold an Int under
 * the idProduct key.
 */
package app.shop.ui.support

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShopProductFragmentArgs(val idProduct: Int) : NavArgs {
companion object {
    @Suppress("unused")
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShopProductFragmentArgs {
        bundle.setClassLoader(ShopProductFragmentArgs::class.java.classLoader)
        // This check comes first because getInt returns 0 for a missing key, and that value could
        // not be told apart from a real id.
        if (!bundle.containsKey("idProduct")) {
            throw IllegalArgumentException("Required argument \"idProduct\" is missing and does not have an android:defaultValue")
        }
        return ShopProductFragmentArgs(bundle.getInt("idProduct"))
    }
}
}
