/*
 * Stores a new observation text on the adapter's series data and tells the footer whether one is
 * set. Nothing happens until the details adapter exists, and the data and the footer holder are
 * each updated only when present.
 */
package app.workout.details.navigation;

import androidx.lifecycle.Observer;

import app.training.listeners.VisibilityListener;
import app.training.adapter2.WorkoutDetailsAdapter;

import com.zalnerix.common.entities.api.training.series.EditSerieData;
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment;

public final class ObservationObserver implements Observer {
    public final WorkoutDetailsFragment fragment;

    public ObservationObserver(WorkoutDetailsFragment workoutDetailsFragment) {
        this.fragment = workoutDetailsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        WorkoutDetailsFragment workoutDetailsFragment = this.fragment;
        String str = (String) obj;
        int i = WorkoutDetailsFragment.DEFAULT_INDEX;
        WorkoutDetailsAdapter workoutDetailsAdapter = workoutDetailsFragment.workoutDetailsAdapter;
        if (workoutDetailsAdapter != null) {
            EditSerieData editSerieData = workoutDetailsAdapter.editSerieData;
            if (editSerieData != null) {
                editSerieData.setObservation(str);
            }
            VisibilityListener visibilityListener = workoutDetailsAdapter.footerViewHolder;
            if (visibilityListener != null) {
                // The loading flag is true for any non-null text and false for null.
                visibilityListener.setLoading(str != null);
            }
        }
    }
}
