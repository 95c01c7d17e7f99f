/*
 * Clears the shared camera-permission flag when the pager selects a ReadQrFragment tab, so that
 * tab's next resume may ask for the camera permission again.
 */
package app.qr.scanner

import androidx.viewpager2.widget.ViewPager2
import com.zalnerix.qr.ui.QrActivity

class QrPageChangeCallback(private val activity: QrActivity): ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        if (activity.tabItems[position].second is ReadQrFragment) {
            ReadQrFragment.cameraPermissionRequested = false
        }
    }
}
