/*
 * Dialog dismiss listener that sends the product fragment's activity back, and does nothing when
 * no activity is attached.
 */
package app.shop.ui.support

import app.dialog.listeners.ResultDialogFragment
import com.zalnerix.shop.ui.fragments.ShopProductFragment

class ShopProductBackListener(private val fragment: ShopProductFragment) : ResultDialogFragment.Dismissable {
@Suppress("unused")
override fun onDismiss() {
    fragment.activity?.onBackPressed()
}
}
