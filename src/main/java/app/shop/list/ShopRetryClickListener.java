/*
 * Forwards a tap to onWalletClick on the header delegate fetched from the given HeaderViewHolder
 * at click time. The holder is null-checked on each tap.
 */
package app.shop.list;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ShopRetryClickListener implements View.OnClickListener {
    public final HeaderViewHolder holder;

    public ShopRetryClickListener(HeaderViewHolder headerViewHolder) {
        this.holder = headerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        HeaderViewHolder headerViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(headerViewHolder, "this$0");
        headerViewHolder.getHeaderShopDelegate().onWalletClick();
    }
}
