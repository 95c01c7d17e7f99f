/*
 * Turns the destination bundle into typed arguments holding one optional title. The class loader
 * is set first, and an absent key leaves the title null.
 */
package app.core.healthtest.ui.tests.rockport

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the test screen: the title the health test activity sends.
 */
data class RockportTestFragmentArgs(
    @JvmField val title: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RockportTestFragmentArgs {
            bundle.setClassLoader(RockportTestFragmentArgs::class.java.classLoader)
            // Reads the string only when the key exists; otherwise the default of null is passed
            // explicitly.
            return RockportTestFragmentArgs(if (bundle.containsKey("title")) bundle.getString("title") else null)
        }
    }
}
