/*
 * Holds the optional title of the Cooper test screen, read from the screen's navigation bundle.
 */
package com.zalnerix.healthtest.ui.fragments.cooper

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the test screen: the title the health test activity sends.
 */
data class CooperTestFragmentArgs(
    @JvmField val title: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CooperTestFragmentArgs {
            bundle.setClassLoader(CooperTestFragmentArgs::class.java.classLoader)
            // Without the "title" key the result is null, like the constructor default, so the
            // screen still gets arguments when nothing was sent.
            return CooperTestFragmentArgs(if (bundle.containsKey("title")) bundle.getString("title") else null)
        }
    }
}
