/*
 * Holds the optional title of the measurements screen, read from the screen's navigation bundle.
 */
package com.zalnerix.healthtest.ui.fragments.measurements

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the test screen: the title the health test activity sends.
 */
data class MeasurementsFragmentArgs(
    @JvmField val title: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MeasurementsFragmentArgs {
            bundle.setClassLoader(MeasurementsFragmentArgs::class.java.classLoader)
            // Without the "title" key the result is null, like the constructor default, so the
            // screen still gets arguments when nothing was sent.
            return MeasurementsFragmentArgs(if (bundle.containsKey("title")) bundle.getString("title") else null)
        }
    }
}
