/*
 * Saves the choice made on the exercise detail screen. A click shows the loading frame and then
 * calls the shared AddOrReplaceExerciseDetailViewModel directly. Action 0 adds the new exercise to
 * the workout header, week and day in the basic data. Any other action replaces the exercise held
 * in the basic data with the new exercise's id.
 */
package app.training.addreplace.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseDetailFragment;

import app.trainingsession.addreplace.AddOrReplaceExerciseDetailViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ExerciseDetailSaveClickListener implements View.OnClickListener {
    /**
     * Fragment supplying both view models and the loading frame.
     */
    public final /* synthetic */ AddOrReplaceExerciseDetailFragment fragment;

    public /* synthetic */ ExerciseDetailSaveClickListener(AddOrReplaceExerciseDetailFragment addOrReplaceExerciseDetailFragment) {
        this.fragment = addOrReplaceExerciseDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddOrReplaceExerciseDetailFragment addOrReplaceExerciseDetailFragment = this.fragment;
        int i = AddOrReplaceExerciseDetailFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(addOrReplaceExerciseDetailFragment, "this$0");
        ((FrameLayout) addOrReplaceExerciseDetailFragment.getCachedView(R.id.frame_loading)).setVisibility(View.VISIBLE);
        // No button is hidden on this screen before the call; only the loading frame appears.
        if (addOrReplaceExerciseDetailFragment.getViewModel().getAction() == 0) {
            AddOrReplaceExerciseDetailViewModel sharedViewModel = addOrReplaceExerciseDetailFragment.getSharedViewModel();
            int id = addOrReplaceExerciseDetailFragment.getViewModel().getNewExercise().getId();
            int idWorkoutHeader = addOrReplaceExerciseDetailFragment.getViewModel().getBasicData().getIdWorkoutHeader();
            int numberDay = addOrReplaceExerciseDetailFragment.getViewModel().getBasicData().getNumberDay();
            int numberWeek = addOrReplaceExerciseDetailFragment.getViewModel().getBasicData().getNumberWeek();
            Objects.requireNonNull(sharedViewModel);
            // The argument order is header, exercise id, week, day, which is not the order they
            // are read above; keep it when editing.
            sharedViewModel.addExercise(idWorkoutHeader, id, numberWeek, numberDay);
            return;
        }
        AddOrReplaceExerciseDetailViewModel sharedViewModel2 = addOrReplaceExerciseDetailFragment.getSharedViewModel();
        Exercise exercise = addOrReplaceExerciseDetailFragment.getViewModel().getBasicData().getExercise();
        int id2 = addOrReplaceExerciseDetailFragment.getViewModel().getNewExercise().getId();
        Objects.requireNonNull(sharedViewModel2);
        // With nothing to replace, null is posted to the result event so its observers still get a
        // value.
        if (exercise == null) {
            sharedViewModel2.getResultEvent().postValue(null);
        } else {
            sharedViewModel2.replaceExercise(exercise, id2);
        }
    }
}
