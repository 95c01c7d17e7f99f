package app.filter.listeners;

import android.view.View;

/**
 * Switches the toolbar back to filter type 0 after clearing the current selection.
 */
public final class ResetFilterClickListener implements View.OnClickListener {
    public final ToolbarHeaderViewHolder fragment;

    @Override
    public final void onClick(View view) {
        ToolbarHeaderViewHolder holder = this.fragment;
        // The selection is cleared before the new filter is applied.
        holder.resetSelection();
        holder.filter.setFilterType(0);
        holder.applyFilter(0, holder.listener, true);
        // The text is updated from the stored filter type after setting it, with -1 passed as the
        // last argument.
        holder.updateShowingText(holder.filter.getFilterType(), holder.tvShowingExercise, -1);
    }

    public ResetFilterClickListener(ToolbarHeaderViewHolder toolbarHeaderViewHolder) {
        this.fragment = toolbarHeaderViewHolder;
    }
}
