/*
 * Rebuilds this screen's arguments from the bundle it was opened with. The only argument is an
 * optional title, which is null when the key is absent.
 */
package app.core.healthtest.ui.tests.parq

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the test screen: the title the health test activity sends.
 */
data class ParQFragmentArgs(
    @JvmField val title: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParQFragmentArgs {
            bundle.setClassLoader(ParQFragmentArgs::class.java.classLoader)
            // A title stored as null and a missing key both give null.
            return ParQFragmentArgs(if (bundle.containsKey("title")) bundle.getString("title") else null)
        }
    }
}
