/*
 * Turns a centers-selector result into actions on MainCenterFragment: confirming asks the fragment
 * to choose a center, while cancelling opens the QR screen.
 */
package app.center.listeners

import androidx.navigation.NavController
import app.centers.selector.CentersFragment.CenterActionListener
import com.proyecto.be24fit.R
import com.zalnerix.center.ui.MainCenterFragment

class CenterNavigationListener(private val fragment: MainCenterFragment) : CenterActionListener {

    override fun onConfirm() {
        fragment.chooseCenter()
    }

    override fun onCancel() {
        val navController: NavController = fragment.navController
        val destination = navController.currentDestination
        destination?.let {
            // Navigation happens only when the current destination is main_center, so a cancel
            // with no destination or from another screen does nothing.
            if (R.id.main_center == destination.id)
                navController.navigate(
                    R.id.nav_to_qr,
                    null,
                    null
                )
        }
    }
}
