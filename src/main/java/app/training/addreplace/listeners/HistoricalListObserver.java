/*
 * Observes the list of past sessions and fills the historical screen from it. A non-empty list
 * builds a HistoricalSessionsAdapter from the fragment's context, its regional and time-zone
 * settings, the selected exercise and a navigator bound to the fragment. That adapter is stored on
 * the fragment and attached to the recycler. An empty list instead shows the no-data panel with
 * the exercise's name, and a null list shows a generic error toast. The loading frame is hidden in
 * both non-null cases.
 */
package app.training.addreplace.listeners;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList;
import com.zalnerix.training.trainingsession.fragment.HistoricalSessionsFragment;

import app.training.adapter2.HistoricalSessionsAdapter;

import kotlin.Unit;

public final class HistoricalListObserver implements Observer<HistoricalSessionsList> {
    public final HistoricalSessionsFragment fragment;

    public HistoricalListObserver(HistoricalSessionsFragment fragment) {
        this.fragment = fragment;
    }

    private static void showSessions(HistoricalSessionsFragment historicalSessionsFragment, HistoricalSessionsList historicalSessionsList) {
        HistoricalSessionsAdapter historicalSessionsAdapter;
        // unit stays null only when the list is null, and that selects the error toast at the end.
        Unit unit = null;
        if (historicalSessionsList != null) {
            if (!historicalSessionsList.isEmpty()) {
                ((FrameLayout) historicalSessionsFragment.findViewByIdCached(R.id.frame_loading)).setVisibility(View.GONE);
                ((RecyclerView) historicalSessionsFragment.findViewByIdCached(R.id.recycler_session_history)).setHasFixedSize(true);
                Context context = historicalSessionsFragment.getContext();
                // Without a context no adapter can be built, so the fragment's adapter field and
                // the recycler's adapter are both set to null.
                if (context == null) {
                    historicalSessionsAdapter = null;
                } else {
                    historicalSessionsAdapter = new HistoricalSessionsAdapter(context, historicalSessionsList, historicalSessionsFragment.getHistoricalViewModel().getSettingsRepository().getRegionalConfiguration(), historicalSessionsFragment.getSessionArgsViewModel().getExercise(), new HistoricalSessionsNavigator(historicalSessionsFragment), historicalSessionsFragment.getHistoricalViewModel().getSettingsRepository().getTimeZoneData());
                }
                // The adapter is stored on the fragment first, and the recycler then reads it back
                // from that field.
                historicalSessionsFragment.historicalAdapter = historicalSessionsAdapter;
                ((RecyclerView) historicalSessionsFragment.findViewByIdCached(R.id.recycler_session_history)).setAdapter(historicalSessionsFragment.historicalAdapter);
            } else {
                ((FrameLayout) historicalSessionsFragment.findViewByIdCached(R.id.frame_loading)).setVisibility(View.GONE);
                ((RecyclerView) historicalSessionsFragment.findViewByIdCached(R.id.recycler_session_history)).setVisibility(View.GONE);
                ((ConstraintLayout) historicalSessionsFragment.findViewByIdCached(R.id.panel_without_data)).setVisibility(View.VISIBLE);
                ((TextView) historicalSessionsFragment.findViewByIdCached(R.id.tv_exercise_name)).setText(historicalSessionsFragment.getSessionArgsViewModel().getExercise().getExercise());
            }
            // The empty and non-empty branches both count as handled, so only a null list reaches
            // the toast.
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            // requireContext throws if the fragment is detached when a null value arrives.
            Toast.makeText(historicalSessionsFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onChanged(HistoricalSessionsList historicalSessionsList) {
        showSessions(this.fragment, historicalSessionsList);
    }
}
