/*
 * Switches the header to filter type 6. It clears the current selection, stores the type in the
 * filter control, applies it through the header's listener and then refreshes the results label.
 */
package app.filter.listeners;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class FilterType6ClickListener implements View.OnClickListener {
    public final /* synthetic */ ToolbarHeaderViewHolder screen;

    public /* synthetic */ FilterType6ClickListener(ToolbarHeaderViewHolder toolbarHeaderViewHolder) {
        this.screen = toolbarHeaderViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ToolbarHeaderViewHolder toolbarHeaderViewHolder = this.screen;
        Intrinsics.checkNotNullParameter(toolbarHeaderViewHolder, "this$0");

        // clearSelection runs first, so applyFilter and the label update both see the state after
        // clearing.
        toolbarHeaderViewHolder.clearSelection();
        toolbarHeaderViewHolder.getFilterControl().setFilterType(6);
        toolbarHeaderViewHolder.applyFilter(6, toolbarHeaderViewHolder.getListener(), true);

        // The type is read back from the control instead of reusing 6, so the label shows whatever
        // setFilterType stored; -1 is passed as the last argument.
        int filterType = toolbarHeaderViewHolder.getFilterControl().getFilterType();
        TextView textView = toolbarHeaderViewHolder.getResultsText();
        Intrinsics.checkNotNullExpressionValue(textView, "tvShowingExercise");
        toolbarHeaderViewHolder.updateSubFilterLabel(filterType, textView, -1);
    }
}
