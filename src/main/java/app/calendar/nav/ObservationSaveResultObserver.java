/*
 * Updates the observations field's status indicator after the observation text is saved. A false
 * result always shows a short generic error toast. Only in edition mode, with a save still flagged
 * in progress, does it clear the flag and hide the progress bar. On success in that state it also
 * shows the result icon.
 */
package app.calendar.nav;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.proyecto.be24fit.R;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class ObservationSaveResultObserver implements Observer {
    public final RegisterActivityLogsInCalendarDetailsFragment fragment;

    public ObservationSaveResultObserver(RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment) {
        this.fragment = registerActivityLogsInCalendarDetailsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int i = RegisterActivityLogsInCalendarDetailsFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(registerActivityLogsInCalendarDetailsFragment, "this$0");
        // A null result throws when unboxed here.
        if (!bool.booleanValue()) {
            Toast.makeText(registerActivityLogsInCalendarDetailsFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
            // Without edition mode and a save flagged in progress, the indicators are left as they
            // are.
            if (registerActivityLogsInCalendarDetailsFragment.getArgs().getData().isEdition() && registerActivityLogsInCalendarDetailsFragment.getSaveInProgress().get()) {
                // The flag is cleared before the bar is hidden, so the next save can set it again.
                registerActivityLogsInCalendarDetailsFragment.getSaveInProgress().set(false);
                ((ProgressBar) registerActivityLogsInCalendarDetailsFragment.findCachedView(R.id.pb_updating_observations)).setVisibility(View.GONE);
            }
        } else if (registerActivityLogsInCalendarDetailsFragment.getArgs().getData().isEdition() && registerActivityLogsInCalendarDetailsFragment.getSaveInProgress().get()) {
            registerActivityLogsInCalendarDetailsFragment.getSaveInProgress().set(false);
            ((ProgressBar) registerActivityLogsInCalendarDetailsFragment.findCachedView(R.id.pb_updating_observations)).setVisibility(View.GONE);
            ((ImageView) registerActivityLogsInCalendarDetailsFragment.findCachedView(R.id.iv_result_observations)).setVisibility(View.VISIBLE);
        }
    }
}
