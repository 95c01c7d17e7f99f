/*
 * Navigation argument holder for the weighing history screen. fromBundle rebuilds it from the
 * bundle delivered on navigation.
 */
package app.healthtest.weighthistory

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the test screen: the title the health test activity sends.
 */
data class WeigingHistoryFragmentArgs(
    @JvmField val title: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WeigingHistoryFragmentArgs {
            bundle.setClassLoader(WeigingHistoryFragmentArgs::class.java.classLoader)
            // A bundle without a "title" key yields null, matching the constructor default, rather
            // than throwing.
            return WeigingHistoryFragmentArgs(if (bundle.containsKey("title")) bundle.getString("title") else null)
        }
    }
}
