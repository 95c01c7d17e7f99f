/*
 * Applies a loaded exercise to the exercise list of the calendar details screen. It dismisses the
 * fragment's loading dialog and replaces the matching exercise in the list adapter. It shows a
 * short generic error toast when the exercise is null or there is no adapter.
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

public final class ExerciseLoadObserver implements Observer {
    public final CalendarExerciseListDetailsFragment fragment;

    public ExerciseLoadObserver(CalendarExerciseListDetailsFragment calendarExerciseListDetailsFragment) {
        this.fragment = calendarExerciseListDetailsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CalendarExerciseListDetailsFragment calendarExerciseListDetailsFragment = this.fragment;
        Exercise exercise = (Exercise) obj;
        int i = CalendarExerciseListDetailsFragment.NO_VALUE;
        Intrinsics.checkNotNullParameter(calendarExerciseListDetailsFragment, "this$0");
        // The loading dialog must be set before any value arrives. If it is null, an
        // uninitialized-property exception is thrown and nothing else runs.
        DialogTimer dialogTimer = calendarExerciseListDetailsFragment.loadingUtil;
        // unit marks success. It stays null when either the exercise or the adapter is missing,
        // and that triggers the toast.
        Unit unit = null;
        if (dialogTimer != null) {
            // Dismissed first, so the dialog closes on success and on failure alike.
            dialogTimer.dismiss();
            if (exercise != null) {
                WorkoutListAdapter workoutListAdapter = calendarExerciseListDetailsFragment.adapter;
                if (workoutListAdapter != null) {
                    // The adapter decides how the incoming exercise is matched to the entry it
                    // replaces.
                    workoutListAdapter.updateExercise(exercise);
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
