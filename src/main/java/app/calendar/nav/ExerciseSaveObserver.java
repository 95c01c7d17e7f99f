/*
 * Handles the result of saving an exercise on the calendar details screen. It dismisses the
 * loading dialog and removes the returned exercise from the list adapter. It shows a short generic
 * error toast when the exercise is null or there is no adapter.
 */
package app.calendar.nav;

import android.widget.Toast;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.training.calendar.fragment.CalendarExerciseListDetailsFragment;

import app.common.livedata.DialogTimer;
import app.training.adapter2.WorkoutListAdapter;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class ExerciseSaveObserver implements Observer {
    public final CalendarExerciseListDetailsFragment fragment;

    public ExerciseSaveObserver(CalendarExerciseListDetailsFragment calendarExerciseListDetailsFragment) {
        this.fragment = calendarExerciseListDetailsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CalendarExerciseListDetailsFragment calendarExerciseListDetailsFragment = this.fragment;
        Exercise exercise = (Exercise) obj;
        int i = CalendarExerciseListDetailsFragment.NO_VALUE;
        Intrinsics.checkNotNullParameter(calendarExerciseListDetailsFragment, "this$0");
        // The loading dialog must be set before a result arrives. If it is null, an
        // uninitialized-property exception is thrown and nothing else runs.
        DialogTimer dialogTimer = calendarExerciseListDetailsFragment.loadingUtil;
        // unit marks success. It stays null when the exercise or the adapter is missing, and that
        // leads to the toast.
        Unit unit = null;
        if (dialogTimer != null) {
            // Dismissed before the checks, so the dialog closes whatever the outcome.
            dialogTimer.dismiss();
            if (exercise != null) {
                WorkoutListAdapter workoutListAdapter = calendarExerciseListDetailsFragment.adapter;
                if (workoutListAdapter != null) {
                    // The exercise returned by the save is the one taken out of the list; the
                    // adapter decides how it is matched.
                    workoutListAdapter.removeExercise(exercise);
                    unit = Unit.INSTANCE;
                }
            }
            if (unit == null) {
                Toast.makeText(calendarExerciseListDetailsFragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingUtil");
            throw null;
        }
    }
}
