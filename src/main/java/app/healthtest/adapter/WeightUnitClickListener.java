/*
 * Reports the id of one weight unit entry to a position listener whenever the view it is attached
 * to is clicked.
 */
package app.healthtest.adapter;

import android.view.View;

import com.zalnerix.common.entities.api.healthtest.WeightUnitData;

public final class WeightUnitClickListener implements View.OnClickListener {
    public final PositionListener listener;
    public final WeightUnitData info;

    public WeightUnitClickListener(PositionListener listener, WeightUnitData info) {
        this.listener = listener;
        this.info = info;
    }

    @Override
    public final void onClick(View it) {
        PositionListener positionListener = listener;
        WeightUnitData weightUnitData = info;
        // The entry's id, not the entry itself, is what the listener receives, read fresh on each
        // click.
        positionListener.onPositionSelected(weightUnitData.getId());
    }
}
