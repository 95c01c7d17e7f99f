/*
 * Navigation argument holder for this screen. fromBundle rebuilds it from the bundle that the
 * navigation call delivers.
 */
package app.healthtest.tracing

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the test screen: the title the health test activity sends.
 */
data class TracingFragmentArgs(
    @JvmField val title: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TracingFragmentArgs {
            bundle.setClassLoader(TracingFragmentArgs::class.java.classLoader)
            // A bundle without a "title" key gives null, the same as the default, instead of
            // failing.
            return TracingFragmentArgs(if (bundle.containsKey("title")) bundle.getString("title") else null)
        }
    }
}
