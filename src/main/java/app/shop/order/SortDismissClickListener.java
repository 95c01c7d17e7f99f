/*
 * Closes the sort dialog without reporting anything. Its listener is not called, so the order
 * picked inside the dialog is not passed on.
 */
package app.shop.order;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SortDismissClickListener implements View.OnClickListener {
    public final OrderByDialog dialog;

    public SortDismissClickListener(OrderByDialog orderByDialog) {
        this.dialog = orderByDialog;
    }

    @Override
    public final void onClick(View view) {
        OrderByDialog orderByDialog = this.dialog;
        int initialIndex = OrderByDialog.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(orderByDialog, "this$0");
        orderByDialog.dismiss();
    }
}
