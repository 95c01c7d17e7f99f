/*
 * Sends a click on the historical sessions screen through the back handling of the hosting
 * activity. Nothing happens when the fragment is no longer attached to an activity.
 */
package app.training.addreplace.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.training.trainingsession.fragment.HistoricalSessionsFragment;

public final class HistoricalBackClickListener implements View.OnClickListener {
    public final HistoricalSessionsFragment fragment;

    public HistoricalBackClickListener(HistoricalSessionsFragment fragment) {
        this.fragment = fragment;
    }

    private static void goBack(HistoricalSessionsFragment historicalSessionsFragment, View view) {
        // getActivity returns null once the fragment is detached, which is why the call is
        // guarded.
        ComponentActivity activity = historicalSessionsFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public final void onClick(View view) {
        goBack(this.fragment, view);
    }
}
