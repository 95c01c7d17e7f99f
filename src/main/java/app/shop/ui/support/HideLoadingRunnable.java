/*
 * Hides the product screen's buy-from-web progress bar. ErrorObserver posts this runnable with a
 * delay.
 */
package app.shop.ui.support;

import android.view.View;
import android.widget.ProgressBar;

import com.proyecto.be24fit.R;
import com.zalnerix.shop.ui.fragments.ShopProductFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HideLoadingRunnable implements Runnable {
    public final ShopProductFragment fragment;

    public HideLoadingRunnable(ShopProductFragment shopProductFragment) {
        this.fragment = shopProductFragment;
    }

    @Override
    public final void run() {
        ShopProductFragment shopProductFragment = this.fragment;
        int defaultId = ShopProductFragment.defaultId;
        Intrinsics.checkNotNullParameter(shopProductFragment, "this$0");
        // The view lookup is checked for null first, so when the bar cannot be found at run time
        // the runnable does nothing instead of throwing.
        if (((ProgressBar) shopProductFragment._$_findCachedViewById(R.id.progress_buy_from_web)) != null) {
            ((ProgressBar) shopProductFragment._$_findCachedViewById(R.id.progress_buy_from_web)).setVisibility(View.GONE);
        }
    }
}
