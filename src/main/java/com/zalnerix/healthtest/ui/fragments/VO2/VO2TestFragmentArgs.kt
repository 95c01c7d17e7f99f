/*
 * Holds the optional title of the VO2 test screen, read from the screen's navigation bundle.
 */
package com.zalnerix.healthtest.ui.fragments.VO2

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the test screen: the title the health test activity sends.
 */
data class VO2TestFragmentArgs(
    @JvmField val title: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VO2TestFragmentArgs {
            bundle.setClassLoader(VO2TestFragmentArgs::class.java.classLoader)
            // A bundle without the "title" key gives null, the same as the constructor default, so
            // the screen can still open with no arguments at all.
            return VO2TestFragmentArgs(if (bundle.containsKey("title")) bundle.getString("title") else null)
        }
    }
}
