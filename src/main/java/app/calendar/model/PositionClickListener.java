/*
 * Forwards a click on a percent row to the holder's listener, tagged with the row position
 * captured at construction.
 */
package app.calendar.model;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final PercentViewHolder adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        PercentViewHolder viewHolder = this.adapter;
        int i = this.position;
        // The listener is fetched from the holder at click time, so a listener set on the holder
        // later still receives the click.
        viewHolder.getListener().onPercentClick(i);
    }

    public PositionClickListener(PercentViewHolder percentViewHolder, int i) {
        this.adapter = percentViewHolder;
        this.position = i;
    }
}
