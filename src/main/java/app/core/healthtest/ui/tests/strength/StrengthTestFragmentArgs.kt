/*
 * Builds the typed arguments for this test screen from its bundle. The single optional title is
 * read only when its key is present and is null otherwise.
 */
package app.core.healthtest.ui.tests.strength

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the test screen: the title the health test activity sends.
 */
data class StrengthTestFragmentArgs(
    @JvmField val title: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StrengthTestFragmentArgs {
            bundle.setClassLoader(StrengthTestFragmentArgs::class.java.classLoader)
            // The key "title" must match the name the sender used when filling the bundle.
            return StrengthTestFragmentArgs(if (bundle.containsKey("title")) bundle.getString("title") else null)
        }
    }
}
