/*
 * Confirms the sort dialog by reporting its selectedOrder to its listener, then dismissing it.
 */
package app.shop.order;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SortConfirmClickListener implements View.OnClickListener {
    public final OrderByDialog dialog;

    public SortConfirmClickListener(OrderByDialog orderByDialog) {
        this.dialog = orderByDialog;
    }

    @Override
    public final void onClick(View view) {
        OrderByDialog orderByDialog = this.dialog;
        int initialIndex = OrderByDialog.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(orderByDialog, "this$0");
        OrderByDialog.OrderListener orderListener = orderByDialog.listener;
        // A dialog built without a listener drops the choice, but it is still dismissed below.
        if (orderListener != null) {
            orderListener.onOrderSelected(orderByDialog.selectedOrder);
        }
        orderByDialog.dismiss();
    }
}
