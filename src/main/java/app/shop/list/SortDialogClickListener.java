/*
 * Handles a tap on the header's sort control, using the order that was current when this listener
 * was built. With an order set, it reports null to the holder's order listener. With none, it
 * opens an OrderByDialog wired to that same listener, and SortConfirmClickListener later reports
 * the dialog's selectedOrder through it.
 */
package app.shop.list;

import android.view.View;

import app.common.livedata.SortOrder;
import app.shop.order.OrderByDialog;

import kotlin.jvm.internal.Intrinsics;

public final class SortDialogClickListener implements View.OnClickListener {
    public final SortOrder currentOrder;
    public final HeaderViewHolder holder;

    public SortDialogClickListener(SortOrder sortOrder, HeaderViewHolder headerViewHolder) {
        this.currentOrder = sortOrder;
        this.holder = headerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        SortOrder sortOrder = this.currentOrder;
        HeaderViewHolder headerViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(headerViewHolder, "this$0");
        // an active order is cleared; otherwise the order picker opens
        if (sortOrder != null) {
            headerViewHolder.getListenerOrderBy().onOrderSelected((SortOrder) null);
            return;
        }
        OrderByDialog.OrderListener orderListener = headerViewHolder.getListenerOrderBy();
        // The dialog opens with price ascending preselected. It is never seeded with the earlier
        // order, which is always null on this branch.
        SortOrder defaultOrder = SortOrder.PRICE_ASCENDING;
        Intrinsics.checkNotNullParameter(orderListener, "listener");
        OrderByDialog orderByDialog = new OrderByDialog();
        orderByDialog.listener = orderListener;
        orderByDialog.selectedOrder = defaultOrder;
        // The dialog is shown on the holder's child fragment manager under a fixed tag.
        orderByDialog.show(headerViewHolder.getChildFragmentManager(), "Shop_SORT_FOR_DIALOG");
    }
}
