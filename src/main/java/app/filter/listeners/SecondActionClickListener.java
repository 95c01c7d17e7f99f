/*
 * Calls onFilterReset through the captured header's getListener when clicked, the same call
 * FirstActionClickListener makes, so either listener resets the filter.
 */
package app.filter.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SecondActionClickListener implements View.OnClickListener {
    public final /* synthetic */ ToolbarHeaderViewHolder screen;

    public /* synthetic */ SecondActionClickListener(ToolbarHeaderViewHolder toolbarHeaderViewHolder) {
        this.screen = toolbarHeaderViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ToolbarHeaderViewHolder toolbarHeaderViewHolder = this.screen;
        Intrinsics.checkNotNullParameter(toolbarHeaderViewHolder, "this$0");

        toolbarHeaderViewHolder.getListener().onFilterReset();
    }
}
