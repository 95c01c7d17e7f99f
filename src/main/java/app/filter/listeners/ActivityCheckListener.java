/*
 * Keeps a filter row's selected-activities collection in step with its switch. On each click, the
 * row's Activity is added when the switch is checked and removed otherwise. The delegate is then
 * told to apply the filters.
 */
package app.filter.listeners;

import android.view.View;

import com.zalnerix.common.entities.api.training.addreplace.Activity;

public final class ActivityCheckListener implements View.OnClickListener {
    public final SelectableElementViewHolder activitiesFilter;
    public final Activity activity;

    @Override
    public final void onClick(View view) {
        SelectableElementViewHolder holder = this.activitiesFilter;
        Activity activity = this.activity;
        // The switch is read when the click arrives, so the action follows its current checked
        // state.
        if (holder.getSelectSwitch().isChecked()) {
            holder.getElementsSelected().getActivitiesSelected().add(activity);
        } else {
            holder.getElementsSelected().getActivitiesSelected().remove(activity);
        }
        // Filters are reapplied on both paths, even when remove finds nothing to remove.
        holder.getDelegate().onFiltersApplied();
    }

    public ActivityCheckListener(SelectableElementViewHolder selectableElementViewHolder, Activity activity) {
        this.activitiesFilter = selectableElementViewHolder;
        this.activity = activity;
    }
}
