/*
 * Keeps a filter row's selected-exercise-filters collection in step with its switch. A checked
 * switch adds the row's ExercisesObjectiveFilterItem, an unchecked one removes it. The delegate is
 * then told to apply the filters.
 */
package app.filter.listeners;

import android.view.View;

import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem;

public final class ExerciseFilterCheckListener implements View.OnClickListener {
    public final SelectableElementViewHolder exercisesFilter;
    public final ExercisesObjectiveFilterItem exerciseFilter;

    @Override
    public final void onClick(View view) {
        SelectableElementViewHolder holder = this.exercisesFilter;
        ExercisesObjectiveFilterItem exercisesObjectiveFilterItem = this.exerciseFilter;
        // The switch state is read when the click arrives, so the add or remove follows whatever
        // state it shows at that moment.
        if (holder.getSelectSwitch().isChecked()) {
            holder.getElementsSelected().getExercisesSelected().add(exercisesObjectiveFilterItem);
        } else {
            holder.getElementsSelected().getExercisesSelected().remove(exercisesObjectiveFilterItem);
        }
        // Filters are reapplied after every click, whether or not the collection actually changed.
        holder.getDelegate().onFiltersApplied();
    }

    public ExerciseFilterCheckListener(SelectableElementViewHolder selectableElementViewHolder, ExercisesObjectiveFilterItem exercisesObjectiveFilterItem) {
        this.exercisesFilter = selectableElementViewHolder;
        this.exerciseFilter = exercisesObjectiveFilterItem;
    }
}
