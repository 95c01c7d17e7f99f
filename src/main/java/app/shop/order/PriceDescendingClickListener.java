/*
 * Listener for the price descending option inside OrderByDialog. A tap passes
 * SortOrder.PRICE_DESCENDING to the dialog's selectOrder. Confirming is a separate step, done by
 * SortConfirmClickListener.
 */
package app.shop.order;

import android.view.View;

import app.common.livedata.SortOrder;

import kotlin.jvm.internal.Intrinsics;

public final class PriceDescendingClickListener implements View.OnClickListener {
    public final OrderByDialog dialog;

    public PriceDescendingClickListener(OrderByDialog orderByDialog) {
        this.dialog = orderByDialog;
    }

    @Override
    public final void onClick(View view) {
        OrderByDialog orderByDialog = this.dialog;
        int initialIndex = OrderByDialog.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(orderByDialog, "this$0");
        orderByDialog.selectOrder(SortOrder.PRICE_DESCENDING);
    }
}
