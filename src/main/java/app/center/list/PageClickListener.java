package app.center.list;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a tap on an account row: it passes the matching account to the adapter's listener and
 * refreshes the tapped row and the previously selected row. It then records the tapped position as
 * selected.
 */
public final class PageClickListener implements View.OnClickListener {
    public final AccountSelectorAdapter adapter;
    public final int position;

    public PageClickListener(AccountSelectorAdapter accountSelectorAdapter, int i) {
        this.adapter = accountSelectorAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
        // Account list is offset by one row relative to the adapter positions
        this.adapter.getListener().onAccountSelected(this.adapter.getAccountList().get(this.position - 1));
        this.adapter.notifyItemRangeChanged(this.position, 1, false);
        // This is checked before setSelectedPosition overwrites it, and -1 means no earlier
        // selection. Example: a tap on adapter row 3 reports account 2.
        if (this.adapter.getSelectedPosition() != -1) {
            this.adapter.notifyItemChanged(this.adapter.getSelectedPosition(), false);
        }
        this.adapter.setSelectedPosition(this.position);
    }
}
