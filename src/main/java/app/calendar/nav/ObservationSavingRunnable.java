/*
 * Deferred task that puts the observations indicator into its saving state by hiding the result
 * icon and showing the progress bar. ObservationSaveResultObserver reverses this when an
 * edition-mode save completes.
 */
package app.calendar.nav;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.proyecto.be24fit.R;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ObservationSavingRunnable implements Runnable {
    public final RegisterActivityLogsInCalendarDetailsFragment fragment;

    public ObservationSavingRunnable(RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment) {
        this.fragment = registerActivityLogsInCalendarDetailsFragment;
    }

    @Override
    public final void run() {
        RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment = this.fragment;
        // Both views are looked up through the fragment's view cache each time the task runs, so
        // it acts on whatever views are current then.
        Intrinsics.checkNotNullParameter(registerActivityLogsInCalendarDetailsFragment, "this$0");
        ((ImageView) registerActivityLogsInCalendarDetailsFragment.findCachedView(R.id.iv_result_observations)).setVisibility(View.GONE);
        ((ProgressBar) registerActivityLogsInCalendarDetailsFragment.findCachedView(R.id.pb_updating_observations)).setVisibility(View.VISIBLE);
    }
}
