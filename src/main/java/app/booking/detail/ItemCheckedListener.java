/*
 * Checked-change handler that stores a favorite-filter flag in a shared list and passes it on to
 * the header holder's listener.
 */
package app.booking.detail;

import android.widget.CompoundButton;

import java.util.ArrayList;

public final class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ArrayList auxData;
    public final SearchHeaderViewHolder holder;

    public ItemCheckedListener(ArrayList arrayList, SearchHeaderViewHolder searchHeaderViewHolder) {
        this.auxData = arrayList;
        this.holder = searchHeaderViewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ArrayList arrayList = this.auxData;
        SearchHeaderViewHolder searchHeaderViewHolder = this.holder;
        ((HeaderAuxData) arrayList.get(0)).isCheckedFavorite = isChecked;
        searchHeaderViewHolder.listener.onProgressVisibilityChanged(((HeaderAuxData) arrayList.get(0)).isCheckedFavorite);
    }
}
