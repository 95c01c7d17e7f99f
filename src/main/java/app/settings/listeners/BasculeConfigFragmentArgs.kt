/*
 * Navigation arguments with a single isSettings flag, which fromBundle restores from a Bundle.
 */
package app.settings.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

data class BasculeConfigFragmentArgs(
    val isSettings: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BasculeConfigFragmentArgs {
            bundle.setClassLoader(BasculeConfigFragmentArgs::class.java.classLoader)
            // A missing "isSettings" key yields false, matching the constructor default, so an
            // empty Bundle gives isSettings = false.
            val isSettings: Boolean = if (bundle.containsKey("isSettings")) {
                bundle.getBoolean("isSettings")
            } else {
                false
            }
            return BasculeConfigFragmentArgs(isSettings)
        }
    }
}
