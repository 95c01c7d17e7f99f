/*
 * Each click calls onAddSerie, with no arguments, on the SerieActionListener given to the
 * constructor; nothing else happens.
 */
package app.training.series;

import android.view.View;

import app.training.listeners.SerieActionListener;

public final class CancelClickListener implements View.OnClickListener {
    public final SerieActionListener actions;

    @Override
    public final void onClick(View view) {
        SerieActionListener serieActionListener = this.actions;
        serieActionListener.onAddSerie();
    }

    public CancelClickListener(SerieActionListener serieActionListener) {
        this.actions = serieActionListener;
    }
}
