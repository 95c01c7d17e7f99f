/*
 * Confirm handler for one serie form. When editing is allowed, it reports the captured EditSerie
 * through onSerieUpdated. Otherwise it calls onAddSerie and the serie is not passed.
 */
package app.training.series;

import android.view.View;

import com.zalnerix.common.entities.api.training.series.EditSerie;

import app.training.listeners.SerieFormListener;

public final class ConfirmSerieClickListener implements View.OnClickListener {
    public final boolean canEdit;
    public final SerieFormListener actions;
    public final EditSerie editSerie;

    @Override
    public final void onClick(View view) {
        boolean canEdit = this.canEdit;
        SerieFormListener serieFormListener = this.actions;
        EditSerie editSerie = this.editSerie;
        // canEdit and editSerie are both final and set at construction, so a change to either
        // needs a new listener instance.
        if (canEdit) {
            serieFormListener.onSerieUpdated(editSerie);
        } else {
            serieFormListener.onAddSerie();
        }
    }

    public ConfirmSerieClickListener(boolean canEdit, SerieFormListener serieFormListener, EditSerie editSerie) {
        this.canEdit = canEdit;
        this.actions = serieFormListener;
        this.editSerie = editSerie;
    }
}
