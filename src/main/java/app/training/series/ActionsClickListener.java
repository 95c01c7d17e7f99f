/*
 * Click handler that forwards every click to onAddSerieClicked on the SerieFormListener fixed at
 * construction, with no serie data attached.
 */
package app.training.series;

import android.view.View;

import app.training.listeners.SerieFormListener;

public final class ActionsClickListener implements View.OnClickListener {
    public final SerieFormListener actions;

    @Override
    public final void onClick(View view) {
        SerieFormListener serieFormListener = this.actions;
        serieFormListener.onAddSerieClicked();
    }

    public ActionsClickListener(SerieFormListener serieFormListener) {
        this.actions = serieFormListener;
    }
}
