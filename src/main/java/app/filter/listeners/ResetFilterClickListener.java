/*
 * Resets the header's filter to type 0. It clears the filter, stores type 0, applies it with the
 * header's TrainingFilterListener and refreshes the sub-filter label.
 */
package app.filter.listeners;

import android.view.View;

public final class ResetFilterClickListener implements View.OnClickListener {
    public final ToolbarHeaderViewHolder fragment;

    @Override
    public final void onClick(View view) {
        ToolbarHeaderViewHolder holder = this.fragment;
        holder.resetFilter();
        holder.getFilterControl().setFilterType(0);
        holder.applyFilter(0, holder.getListener(), true);
        // The type is read back from the filter control, so the label matches the value just
        // stored; -1 is passed as the third argument.
        holder.updateSubFilterLabel(holder.getFilterControl().getFilterType(), holder.getResultsText(), -1);
    }

    public ResetFilterClickListener(ToolbarHeaderViewHolder toolbarHeaderViewHolder) {
        this.fragment = toolbarHeaderViewHolder;
    }
}
