/*
 * Click handler that calls onDismiss on the SerieActionListener fixed at construction. It passes
 * no data and has no other effect.
 */
package app.training.series;

import android.view.View;

import app.training.listeners.SerieActionListener;

public final class CancelActionClickListener implements View.OnClickListener {
    public final SerieActionListener actions;

    @Override
    public final void onClick(View view) {
        SerieActionListener serieActionListener = this.actions;
        serieActionListener.onDismiss();
    }

    public CancelActionClickListener(SerieActionListener serieActionListener) {
        this.actions = serieActionListener;
    }
}
