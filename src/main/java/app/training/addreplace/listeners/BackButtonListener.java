/*
 * Returns the user to the previous screen when a view is clicked. It does this by passing the
 * click to the back handling of the activity that hosts the add-or-replace fragment.
 */
package app.training.addreplace.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.training.trainingsession.fragment.AddOrReplaceSportDetailFragment;

public final class BackButtonListener implements View.OnClickListener {
    public final AddOrReplaceSportDetailFragment fragment;

    public BackButtonListener(AddOrReplaceSportDetailFragment fragment) {
        this.fragment = fragment;
    }

    private static void goBack(AddOrReplaceSportDetailFragment addOrReplaceSportDetailFragment, View view) {
        // A detached fragment has no activity, so in that case the click is ignored instead of
        // failing.
        ComponentActivity activity = addOrReplaceSportDetailFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public final void onClick(View view) {
        goBack(this.fragment, view);
    }
}
