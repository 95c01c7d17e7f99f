/*
 * Holds the optional title of the Microfit screen, read from the screen's navigation bundle.
 */
package com.zalnerix.healthtest.ui.fragments.microfit

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the test screen: the title the health test activity sends.
 */
data class MicrofitFragmentArgs(
    @JvmField val title: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MicrofitFragmentArgs {
            bundle.setClassLoader(MicrofitFragmentArgs::class.java.classLoader)
            // A bundle without the "title" key gives null, the same as the default, so the screen
            // can open with no arguments at all.
            return MicrofitFragmentArgs(if (bundle.containsKey("title")) bundle.getString("title") else null)
        }
    }
}
