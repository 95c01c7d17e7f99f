/*
 * Applies a highlights value to the main shop adapter. The value is stored, then the item at
 * position 0 is refreshed.
 */
package app.shop.ui.support;

import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts;
import com.zalnerix.shop.ui.fragments.MainShopFragment;

import app.shop.list.ShopMainAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class HighlightsUpdateRunnable implements Runnable {
    public final MainShopFragment fragment;
    public final ShopHighlightsProducts highlights;

    public HighlightsUpdateRunnable(MainShopFragment mainShopFragment, ShopHighlightsProducts shopHighlightsProducts) {
        this.fragment = mainShopFragment;
        this.highlights = shopHighlightsProducts;
    }

    @Override
    public final void run() {
        MainShopFragment mainShopFragment = this.fragment;
        ShopHighlightsProducts shopHighlightsProducts = this.highlights;
        int initialPage = MainShopFragment.initialPage;
        Intrinsics.checkNotNullParameter(mainShopFragment, "this$0");
        ShopMainAdapter shopMainAdapter = mainShopFragment.productsAdapter;
        // The adapter is read when the delayed run happens. If it is null at that moment, the
        // highlights value is dropped.
        if (shopMainAdapter != null) {
            shopMainAdapter.setHighlights(shopHighlightsProducts);
            // Boolean.FALSE is sent as the change payload, which RecyclerView hands to the
            // adapter's bind for a partial update. How that payload is handled is up to the
            // adapter.
            shopMainAdapter.notifyItemChanged(0, Boolean.FALSE);
        }
    }
}
