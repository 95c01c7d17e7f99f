package app.calendar.nav;

import android.view.View;

import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler of the details screen's back icon.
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
        // The toolbar's back icon leaves the screen as the back key does, through the unsaved-data
        // check.
        registerActivityLogsInCalendarDetailsFragment.onDismiss();
    }
}
