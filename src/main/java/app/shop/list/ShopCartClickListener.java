/*
 * Forwards a tap to onLeftClick on the header delegate that the given HeaderViewHolder returns
 * when the click happens.
 */
package app.shop.list;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ShopCartClickListener implements View.OnClickListener {
    public final HeaderViewHolder holder;

    public ShopCartClickListener(HeaderViewHolder headerViewHolder) {
        this.holder = headerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        HeaderViewHolder headerViewHolder = this.holder;
        // A null holder throws here on tap, not at construction.
        Intrinsics.checkNotNullParameter(headerViewHolder, "this$0");
        headerViewHolder.getHeaderShopDelegate().onLeftClick();
    }
}
