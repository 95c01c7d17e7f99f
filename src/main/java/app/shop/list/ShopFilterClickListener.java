/*
 * Forwards a tap to onHeaderClick on the delegate of the given ProductDetailViewHolder. The
 * delegate field is read when the click happens, not when this listener is built.
 */
package app.shop.list;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ShopFilterClickListener implements View.OnClickListener {
    public final ProductDetailViewHolder holder;

    public ShopFilterClickListener(ProductDetailViewHolder productDetailViewHolder) {
        this.holder = productDetailViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailViewHolder productDetailViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(productDetailViewHolder, "this$0");
        productDetailViewHolder.delegate.onHeaderClick();
    }
}
