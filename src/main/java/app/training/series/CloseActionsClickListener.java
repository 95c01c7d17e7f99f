/*
 * Click handler whose only effect is calling onAddSerie on the stored SerieActionListener; no
 * serie data is passed along.
 */
package app.training.series;

import android.view.View;

import app.training.listeners.SerieActionListener;

public final class CloseActionsClickListener implements View.OnClickListener {
    public final SerieActionListener actions;

    @Override
    public final void onClick(View view) {
        SerieActionListener serieActionListener = this.actions;
        serieActionListener.onAddSerie();
    }

    public CloseActionsClickListener(SerieActionListener serieActionListener) {
        this.actions = serieActionListener;
    }
}
