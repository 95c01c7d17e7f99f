package app.calendar.nav;

import android.view.View;

import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that starts registering the logs on the details fragment.
 */
public final class RegisterLogsClickListener implements View.OnClickListener {
    public final RegisterActivityLogsInCalendarDetailsFragment fragment;

    public RegisterLogsClickListener(RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment) {
        this.fragment = registerActivityLogsInCalendarDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment = this.fragment;
        int i = RegisterActivityLogsInCalendarDetailsFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(registerActivityLogsInCalendarDetailsFragment, "this$0");
        // Everything the registration needs, such as inputs and state, is read by the fragment
        // itself.
        registerActivityLogsInCalendarDetailsFragment.registerLogs();
    }
}
