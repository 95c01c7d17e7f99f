/*
 * Handles a tap on one row of the center selector: it records that row's center id in the adapter,
 * tells the adapter's listener which center was picked, and redraws both the tapped row and the
 * previously selected one.
 */
package app.centers.adapter;

import android.view.View;

public final class CenterClickListener implements View.OnClickListener {
    public final CenterSelectorAdapter adapter;
    public final int position;

    public CenterClickListener(final CenterSelectorAdapter centerSelectorAdapter, final int centerPosition) {
        adapter = centerSelectorAdapter;
        position = centerPosition;
    }

    @Override
    public final void onClick(View v) {
        adapter.setSelectedId(adapter.getItems().get(position).getId());
        adapter.getListener().onCenterSelected(adapter.getItems().get(position));
        adapter.notifyItemChanged(position, null);
        // Refresh the previously selected item, if there was one
        final int previousPosition = adapter.getSelectedPosition();
        if (previousPosition != -1) {
            adapter.notifyItemChanged(previousPosition);
        }
        // This runs last so the read above still returns the old position; stored earlier, the
        // previous row would not be redrawn.
        adapter.setSelectedPosition(position);
    }
}
