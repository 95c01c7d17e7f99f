/*
 * Writes observed observation text into the observations edit field without triggering the
 * fragment's observation watcher.
 */
package app.calendar.nav;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.be24fit.R;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class ObservationTextObserver implements Observer {
    public final RegisterActivityLogsInCalendarDetailsFragment fragment;

    public ObservationTextObserver(RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment) {
        this.fragment = registerActivityLogsInCalendarDetailsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment = this.fragment;
        // A null string clears the field, because setText treats null as empty text.
        String str = (String) obj;
        int i = RegisterActivityLogsInCalendarDetailsFragment.DEFAULT_VALUE;
        // The watcher is removed before setText and added back after it. That way the programmatic
        // write raises no watcher callback and is not reported as a user edit. The same watcher
        // instance must be returned each time, or removal would not detach the one that was added.
        Intrinsics.checkNotNullParameter(registerActivityLogsInCalendarDetailsFragment, "this$0");
        ((TextInputEditText) registerActivityLogsInCalendarDetailsFragment.findCachedView(R.id.et_edit_serie_observer)).removeTextChangedListener(registerActivityLogsInCalendarDetailsFragment.getObservationWatcher());
        ((TextInputEditText) registerActivityLogsInCalendarDetailsFragment.findCachedView(R.id.et_edit_serie_observer)).setText(str);
        ((TextInputEditText) registerActivityLogsInCalendarDetailsFragment.findCachedView(R.id.et_edit_serie_observer)).addTextChangedListener(registerActivityLogsInCalendarDetailsFragment.getObservationWatcher());
    }
}
