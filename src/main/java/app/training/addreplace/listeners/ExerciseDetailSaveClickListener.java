package app.training.addreplace.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseDetailFragment;

import app.core.coroutines.CoroutineUtils;
import app.trainingsession.addreplace.AddExerciseJob;
import app.trainingsession.addreplace.AddOrReplaceExerciseDetailViewModel;
import app.trainingsession.addreplace.ReplaceExerciseJob;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Save button on the exercise detail screen: type 0 adds the exercise to the workout day, any
 * other type replaces the exercise from the basic data.
 */
public final class ExerciseDetailSaveClickListener implements View.OnClickListener {
    public final /* synthetic */ AddOrReplaceExerciseDetailFragment fragment;

    public /* synthetic */ ExerciseDetailSaveClickListener(AddOrReplaceExerciseDetailFragment addOrReplaceExerciseDetailFragment) {
        this.fragment = addOrReplaceExerciseDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddOrReplaceExerciseDetailFragment addOrReplaceExerciseDetailFragment = this.fragment;
        int i = AddOrReplaceExerciseDetailFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(addOrReplaceExerciseDetailFragment, "this$0");
        ((FrameLayout) addOrReplaceExerciseDetailFragment.getCachedView(R.id.frame_loading)).setVisibility(0);
        if (addOrReplaceExerciseDetailFragment.getViewModel().type == 0) {
            AddOrReplaceExerciseDetailViewModel sharedViewModel = addOrReplaceExerciseDetailFragment.getSharedViewModel();
            int id = addOrReplaceExerciseDetailFragment.getViewModel().exerciseData.getId();
            int idWorkoutHeader = addOrReplaceExerciseDetailFragment.getViewModel().basicData.getIdWorkoutHeader();
            int numberDay = addOrReplaceExerciseDetailFragment.getViewModel().basicData.getNumberDay();
            int numberWeek = addOrReplaceExerciseDetailFragment.getViewModel().basicData.getNumberWeek();
            Objects.requireNonNull(sharedViewModel);
            // The argument order differs from the local order; the workout header id comes before
            // the exercise id.
            CoroutineUtils.launch(f.o.a.v(sharedViewModel), null, null, new AddExerciseJob(sharedViewModel, idWorkoutHeader, id, numberDay, numberWeek, null), 3, null);
            return;
        }
        AddOrReplaceExerciseDetailViewModel sharedViewModel2 = addOrReplaceExerciseDetailFragment.getSharedViewModel();
        Exercise exercise = addOrReplaceExerciseDetailFragment.getViewModel().basicData.getExercise();
        int id2 = addOrReplaceExerciseDetailFragment.getViewModel().exerciseData.getId();
        Objects.requireNonNull(sharedViewModel2);
        // A missing exercise posts null straight away so the result observer hides loading and
        // shows the error toast.
        if ((exercise == null ? null : CoroutineUtils.launch(f.o.a.v(sharedViewModel2), null, null, new ReplaceExerciseJob(sharedViewModel2, exercise, id2, null), 3, null)) == null) {
            sharedViewModel2.resultEvent.j(null);
        }
    }
}
