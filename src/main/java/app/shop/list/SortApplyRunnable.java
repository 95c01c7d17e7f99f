/*
 * Runnable that passes a sort order, fixed at construction, to the delegate of the given
 * ShopMainAdapter. As a Runnable, it can be posted to run later.
 */
package app.shop.list;

import app.common.livedata.SortOrder;

import kotlin.jvm.internal.Intrinsics;

public final class SortApplyRunnable implements Runnable {
    public final ShopMainAdapter adapter;
    public final SortOrder sortOrder;

    public SortApplyRunnable(ShopMainAdapter shopMainAdapter, SortOrder sortOrder) {
        this.adapter = shopMainAdapter;
        this.sortOrder = sortOrder;
    }

    @Override
    public final void run() {
        ShopMainAdapter shopMainAdapter = this.adapter;
        SortOrder sortOrder = this.sortOrder;
        Intrinsics.checkNotNullParameter(shopMainAdapter, "this$0");
        // Only the adapter is null-checked, so a null sortOrder is passed through to the delegate.
        shopMainAdapter.delegate.onOrderBySelected(sortOrder);
    }
}
