/*
 * Calls onAddSerie on a stored SerieFormListener through its SerieActionListener supertype, which
 * the assignment shows SerieFormListener can be assigned to.
 */
package app.training.series;

import android.view.View;

import app.training.listeners.SerieActionListener;
import app.training.listeners.SerieFormListener;

public final class DismissActionsClickListener implements View.OnClickListener {
    public final SerieFormListener actions;

    @Override
    public final void onClick(View view) {
        SerieActionListener serieActionListener = this.actions;
        serieActionListener.onAddSerie();
    }

    public DismissActionsClickListener(SerieFormListener serieFormListener) {
        this.actions = serieFormListener;
    }
}
