/*
 * Keeps a filter row's selected-sports collection in step with its switch. A checked switch adds
 * the row's Sport, an unchecked one removes it, and the delegate then applies the filters.
 */
package app.filter.listeners;

import android.view.View;

import com.zalnerix.common.entities.api.training.addreplace.Sport;

public final class SportCheckListener implements View.OnClickListener {
    public final SelectableElementViewHolder sportsFilter;
    public final Sport sport;

    @Override
    public final void onClick(View view) {
        SelectableElementViewHolder holder = this.sportsFilter;
        Sport sport = this.sport;
        if (holder.getSelectSwitch().isChecked()) {
            holder.getElementsSelected().getSportsSelected().add(sport);
        } else {
            holder.getElementsSelected().getSportsSelected().remove(sport);
        }
        // The delegate is notified on both paths, even when the remove finds nothing to remove.
        holder.getDelegate().onFiltersApplied();
    }

    public SportCheckListener(SelectableElementViewHolder selectableElementViewHolder, Sport sport) {
        this.sportsFilter = selectableElementViewHolder;
        this.sport = sport;
    }
}
