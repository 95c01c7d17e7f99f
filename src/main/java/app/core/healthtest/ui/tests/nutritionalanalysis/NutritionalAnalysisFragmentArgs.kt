/*
 * Reads the screen's optional title from a navigation bundle. The class loader is set before
 * reading, and a missing key gives a null title.
 */
package app.core.healthtest.ui.tests.nutritionalanalysis

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the test screen: the title the health test activity sends.
 */
data class NutritionalAnalysisFragmentArgs(
    @JvmField val title: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NutritionalAnalysisFragmentArgs {
            bundle.setClassLoader(NutritionalAnalysisFragmentArgs::class.java.classLoader)
            // containsKey separates an absent key from one stored as null, but both end up as a
            // null title.
            return NutritionalAnalysisFragmentArgs(if (bundle.containsKey("title")) bundle.getString("title") else null)
        }
    }
}
