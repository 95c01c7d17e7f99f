/*
 * Handles a click on a popup menu item for one exercise by matching the item id to a callback on
 * an ExerciseEditListener and passing that exercise along. The canEdit flag is fixed at
 * construction. For the replace and delete items, it decides whether the exercise callback runs or
 * the listener only gets onExerciseClosed.
 */
package app.calendar.model;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.training.Exercise;

import app.training.listeners.ExerciseEditListener;

public final class ExerciseMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final ExerciseEditListener actions;
    public final Exercise exercise;
    public final boolean canEdit;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ExerciseEditListener exerciseEditListener = this.actions;
        Exercise exercise = this.exercise;
        boolean canEdit = this.canEdit;
        int itemId = item.getItemId();
        if (itemId == R.id.btn_cancel_exercise) {
            exerciseEditListener.onExerciseDeleted(exercise);
        } else if (itemId == R.id.btn_validate_exercise) {
            exerciseEditListener.onExerciseEdited(exercise);
        } else if (itemId == R.id.btn_replace_exercise) {
            // When canEdit is false, both btn_replace_exercise and btn_delete_exercise fall back
            // to onExerciseClosed, and no exercise is passed.
            if (canEdit) {
                exerciseEditListener.onExerciseShared(exercise);
            } else {
                exerciseEditListener.onExerciseClosed();
            }
        } else if (itemId == R.id.btn_delete_exercise) {
            if (canEdit) {
                exerciseEditListener.onExerciseMoved(exercise);
            } else {
                exerciseEditListener.onExerciseClosed();
            }
        }
        // Returns true for every item, so the click always counts as handled. That includes ids
        // matched by none of the branches, which call nothing.
        return true;
    }

    public ExerciseMenuItemListener(ExerciseEditListener exerciseEditListener, Exercise exercise, boolean canEdit) {
        this.actions = exerciseEditListener;
        this.exercise = exercise;
        this.canEdit = canEdit;
    }
}
