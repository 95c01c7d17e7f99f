/*
 * Handles a tap on a center row: it stores the tapped center's id as the adapter's selection and
 * reports that center to the adapter's listener. It then redraws the tapped row and the row that
 * was selected before.
 */
package app.center.list;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CenterClickListener implements View.OnClickListener {
    public final CenterSelectorAdapter adapter;
    public final int position;

    public CenterClickListener(CenterSelectorAdapter centerSelectorAdapter, int i) {
        this.adapter = centerSelectorAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
        this.adapter.selectedCenterId = this.adapter.listCenter.get(this.position).getId();
        this.adapter.listener.onCenterSelected(this.adapter.listCenter.get(this.position));
        this.adapter.notifyItemRangeChanged(this.position, 1, null);
        // initialPosition is read before it is overwritten below, and -1 means no earlier
        // selection. Example: with row 2 selected, a tap on row 5 refreshes rows 5 and 2 and
        // leaves initialPosition at 5.
        if (this.adapter.initialPosition != -1) {
            this.adapter.notifyItemChanged(this.adapter.initialPosition);
        }
        this.adapter.initialPosition = this.position;
    }
}
