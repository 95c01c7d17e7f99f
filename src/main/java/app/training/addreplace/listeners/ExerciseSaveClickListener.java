/*
 * Saves the selection on the exercise list screen. A click slides the add-or-replace button away,
 * hides the list, shows the loading frame, and then launches a job in the scope of the fragment's
 * AddOrReplaceExerciseViewModel. Action 1 replaces the exercise found in the navigation arguments'
 * basic data. Any other action runs an AddElementsJob for the workout header, week and day from
 * the same basic data. A missing exercise, or an exception while starting the replace, posts null
 * to the view model's replace success value.
 */
package app.training.addreplace.listeners;

import androidx.lifecycle.ViewModelKt;
import app.trainingsession.addreplace.ReplaceElementJobKt;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseFragment;

import app.core.coroutines.CoroutineUtils;
import app.trainingsession.addreplace.AddElementsJob;
import app.trainingsession.addreplace.AddOrReplaceExerciseViewModel;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ExerciseSaveClickListener implements View.OnClickListener {
    public final /* synthetic */ AddOrReplaceExerciseFragment fragment;

    public /* synthetic */ ExerciseSaveClickListener(AddOrReplaceExerciseFragment addOrReplaceExerciseFragment) {
        this.fragment = addOrReplaceExerciseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddOrReplaceExerciseFragment addOrReplaceExerciseFragment = this.fragment;
        int i = AddOrReplaceExerciseFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(addOrReplaceExerciseFragment, "this$0");
        FrameLayout frameLayout = (FrameLayout) addOrReplaceExerciseFragment.getCachedView(R.id.layout_button_add_or_replace);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "layout_button_add_or_replace");
        // The animation starts before the button is set GONE. Once gone it ignores taps, so a
        // second save cannot start during this one.
        frameLayout.startAnimation(AnimationUtils.loadAnimation(frameLayout.getContext(), R.anim.anim_bottom_down));
        frameLayout.setVisibility(View.GONE);
        ((RecyclerView) addOrReplaceExerciseFragment.getCachedView(R.id.recycler_add_replace_exercise)).setVisibility(View.GONE);
        ((FrameLayout) addOrReplaceExerciseFragment.getCachedView(R.id.frame_loading)).setVisibility(View.VISIBLE);
        // This screen tests for 1, the replace case, and every other value adds; the detail
        // listeners test for 0, the add case.
        if (addOrReplaceExerciseFragment.getArgs().getAction() == 1) {
            AddOrReplaceExerciseViewModel sharedViewModel = addOrReplaceExerciseFragment.getViewModel();
            Exercise exercise = addOrReplaceExerciseFragment.getArgs().getBasicData().getExercise();
            Objects.requireNonNull(sharedViewModel);
            Unit unit = null;
            if (exercise != null) {
                try {
                    // The try covers only starting the coroutine; exceptions thrown later inside
                    // the job are not caught here. Both outcomes set unit, so the null post below
                    // runs only for a missing exercise.
                    CoroutineUtils.launch(ViewModelKt.getViewModelScope(sharedViewModel), (scope, continuation) -> ReplaceElementJobKt.replaceElementJob(sharedViewModel, exercise, continuation));
                    unit = Unit.INSTANCE;
                } catch (Exception e) {
                    sharedViewModel.getReplaceSuccess().postValue(null);
                    unit = Unit.INSTANCE;
                }
            }
            // Posting null lets observers of the replace result still receive a value.
            if (unit == null) {
                sharedViewModel.getReplaceSuccess().postValue(null);
                return;
            }
            return;
        }
        AddOrReplaceExerciseViewModel sharedViewModel2 = addOrReplaceExerciseFragment.getViewModel();
        // These values come from the navigation arguments, and the job takes week before day.
        int idWorkoutHeader = addOrReplaceExerciseFragment.getArgs().getBasicData().getIdWorkoutHeader();
        int numberDay = addOrReplaceExerciseFragment.getArgs().getBasicData().getNumberDay();
        int numberWeek = addOrReplaceExerciseFragment.getArgs().getBasicData().getNumberWeek();
        Objects.requireNonNull(sharedViewModel2);
        // No exercise is needed for adding; the job takes the workout header, week and day.
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(sharedViewModel2), (scope, continuation) -> new AddElementsJob(sharedViewModel2, idWorkoutHeader, numberWeek, numberDay).invoke(continuation));
    }
}
