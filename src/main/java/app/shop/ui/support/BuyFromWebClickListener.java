/*
 * Starts the buy-from-web flow on a product screen. A tap shows the progress bar, then launches a
 * CustomerAccessTokenCoroutine for the fragment's view model. The coroutine runs in the view
 * model's scope, so its lifetime follows the view model rather than the fragment's view.
 * HideLoadingRunnable later hides the same bar.
 */
package app.shop.ui.support;

import androidx.lifecycle.ViewModelKt;
import android.view.View;
import android.widget.ProgressBar;

import com.proyecto.be24fit.R;
import com.zalnerix.shop.ui.fragments.ShopProductFragment;

import app.shop.viewmodel.CustomerAccessTokenCoroutine;
import app.shop.viewmodel.ShopProductsDetailsViewModel;

import app.core.coroutines.CoroutineUtils;

import kotlin.jvm.internal.Intrinsics;

public final class BuyFromWebClickListener implements View.OnClickListener {
    public final ShopProductFragment fragment;

    public BuyFromWebClickListener(ShopProductFragment shopProductFragment) {
        this.fragment = shopProductFragment;
    }

    @Override
    public final void onClick(View view) {
        ShopProductFragment shopProductFragment = this.fragment;
        int defaultId = ShopProductFragment.defaultId;
        Intrinsics.checkNotNullParameter(shopProductFragment, "this$0");
        ((ProgressBar) shopProductFragment._$_findCachedViewById(R.id.progress_buy_from_web)).setVisibility(View.VISIBLE);
        // The bar is made visible before the launch, so it shows while the request is pending.
        ShopProductsDetailsViewModel viewModel = shopProductFragment.getViewModel();
        // starts the access token request in the view model's scope
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), (scope, continuation) -> new CustomerAccessTokenCoroutine(viewModel).run(continuation));
    }
}
