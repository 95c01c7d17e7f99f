/*
 * Receives new highlights for the main shop screen and defers applying them. Each value is wrapped
 * in a HighlightsUpdateRunnable and posted to the main looper 500 ms later.
 */
package app.shop.ui.support;

import android.os.Handler;
import android.os.Looper;

import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts;
import com.zalnerix.shop.ui.fragments.MainShopFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class HighlightsObserver implements Observer {
    public final MainShopFragment fragment;

    public HighlightsObserver(MainShopFragment mainShopFragment) {
        this.fragment = mainShopFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MainShopFragment mainShopFragment = this.fragment;
        ShopHighlightsProducts shopHighlightsProducts = (ShopHighlightsProducts) obj;
        int initialPage = MainShopFragment.initialPage;
        Intrinsics.checkNotNullParameter(mainShopFragment, "this$0");
        // Each emission posts its own runnable and none is cancelled here. Quick successive values
        // are all applied in posting order, and the last one stays.
        new Handler(Looper.getMainLooper()).postDelayed(new HighlightsUpdateRunnable(mainShopFragment, shopHighlightsProducts), 500);
    }
}
