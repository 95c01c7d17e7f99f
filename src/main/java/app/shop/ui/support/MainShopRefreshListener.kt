/*
 * Dialog dismiss listener that starts a new product search on the main shop fragment through
 * searchShopProducts.
 */
package app.shop.ui.support

import app.dialog.listeners.ResultDialogFragment
import com.zalnerix.shop.ui.fragments.MainShopFragment

class MainShopRefreshListener(private val fragment: MainShopFragment) : ResultDialogFragment.Dismissable {
@Suppress("unused")
override fun onDismiss() {
    fragment.searchShopProducts()
}
}
