/*
 * Holds the navigation argument telling the center screen whether to scroll to its contacts,
 * rebuilt from a Bundle.
 */
package app.center.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

data class NavCenterFragmentArgs(val scrollToContact: Boolean = false) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): NavCenterFragmentArgs {
            bundle.classLoader = NavCenterFragmentArgs::class.java.classLoader

            // A missing key yields false, matching the constructor default.
            val __scrollToContact: Boolean = if (bundle.containsKey("scrollToContact")) {
                bundle.getBoolean("scrollToContact")
            } else {
                false
            }

            return NavCenterFragmentArgs(__scrollToContact)
        }
    }
}
