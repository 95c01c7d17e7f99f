/*
 * A single stateless listener instance is shared by all callers. ProgressObserver sets it on the
 * snackbar body so that taps there are consumed.
 */
package app.induction.ui;

import android.view.View;

import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    // Takes the click without doing anything
    @Override
    public final void onClick(View view) {
        int i = BraveVanListFragment.DEFAULT_POSITION;
    }
}
