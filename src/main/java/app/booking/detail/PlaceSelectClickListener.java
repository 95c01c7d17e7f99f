/*
 * Click handler for one cell of a PlaceGridAdapter that makes that cell the single chosen place
 * and redraws the grid.
 */
package app.booking.detail;

import android.view.View;

import com.zalnerix.common.entities.api.booking.PlaceReservationState;

public final class PlaceSelectClickListener implements View.OnClickListener {
    public final int position;
    public final PlaceGridAdapter owner;

    public PlaceSelectClickListener(PlaceGridAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int i;
        if (owner.selectable) {
            // Example with states [FREE, OCCUPIED, YOUR] and position 0: the result is [YOUR,
            // OCCUPIED, FREE]. Occupied places never change, and clicking an occupied cell only
            // frees the others.
            for (i = 0; i < owner.places.size(); i++) {
                if (i != this.position && owner.places.get(i).getState() != PlaceReservationState.OCCUPIED_PLACE) {
                    owner.places.get(i).setState(PlaceReservationState.FREE_PLACE);
                } else if (i == this.position && owner.places.get(i).getState() != PlaceReservationState.OCCUPIED_PLACE) {
                    owner.places.get(i).setState(PlaceReservationState.YOUR_PLACE);
                }
            }
            if (owner.listener != null) {
                // Called with the clicked seat even when that place is occupied.
                owner.listener.onPlaceClick(owner.places.get(this.position).getSeat());
            }
            owner.notifyDataSetChanged();
        }
    }

}
