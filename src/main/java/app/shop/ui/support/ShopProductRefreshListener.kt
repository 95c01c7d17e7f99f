/*
 * Dialog dismiss listener that requests the customer access token again inside the product view
 * model's scope, so the work is tied to the view model and not to the dialog.
 */
package app.shop.ui.support

import androidx.lifecycle.viewModelScope
import app.dialog.listeners.ResultDialogFragment
import app.shop.viewmodel.CustomerAccessTokenCoroutine
import com.zalnerix.shop.ui.fragments.ShopProductFragment
import kotlinx.coroutines.launch

class ShopProductRefreshListener(private val fragment: ShopProductFragment) : ResultDialogFragment.Dismissable {
@Suppress("unused")
override fun onDismiss() {
    val viewModel = fragment.viewModel
    viewModel.viewModelScope.launch { CustomerAccessTokenCoroutine(viewModel).run() }
}
}
