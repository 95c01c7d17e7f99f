/*
 * Holds the optional title of the flexibility test screen, read from the screen's navigation
 * bundle.
 */
package com.zalnerix.healthtest.ui.fragments.flexibility

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the test screen: the title the health test activity sends.
 */
data class FlexibilityTestFragmentArgs(
    @JvmField val title: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlexibilityTestFragmentArgs {
            bundle.setClassLoader(FlexibilityTestFragmentArgs::class.java.classLoader)
            // When the "title" key is absent the title is null, matching the constructor default,
            // so opening the screen with an empty bundle still builds its arguments.
            return FlexibilityTestFragmentArgs(if (bundle.containsKey("title")) bundle.getString("title") else null)
        }
    }
}
