package app.calendar.nav;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.training.addreplace.Activity;
import com.zalnerix.common.entities.api.training.addreplace.Sport;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment;

import app.calendar.exercise.RegisterActivityInCalendarViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that saves a new activity or sport log with the typed observation.
 */
public final class SaveObservationClickListener implements View.OnClickListener {
    public final RegisterActivityLogsInCalendarDetailsFragment fragment;

    public SaveObservationClickListener(RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment) {
        this.fragment = registerActivityLogsInCalendarDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment = this.fragment;
        int i = RegisterActivityLogsInCalendarDetailsFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(registerActivityLogsInCalendarDetailsFragment, "this$0");
        // In edit mode the click does nothing here.
        if (!registerActivityLogsInCalendarDetailsFragment.getViewModel().session.isEdition()) {
            ((FrameLayout) registerActivityLogsInCalendarDetailsFragment.findCachedView(R.id.frame_loading)).setVisibility(0);
            // Sub-filter 13 takes the sport path; every other value takes the activity path.
            if (registerActivityLogsInCalendarDetailsFragment.getViewModel().session.getSubFilterId() == 13) {
                Sport sport = registerActivityLogsInCalendarDetailsFragment.getViewModel().session.getSport();
                if (sport != null) {
                    RegisterActivityInCalendarViewModel registerViewModel = registerActivityLogsInCalendarDetailsFragment.getRegisterViewModel();
                    int i2 = registerActivityLogsInCalendarDetailsFragment.editSerie;
                    String valueOf = String.valueOf(((TextInputEditText) registerActivityLogsInCalendarDetailsFragment.findCachedView(R.id.et_edit_serie_observer)).getText());
                    // The trailing 0L and 8 go to the defaults helper; the 8 appears to be a
                    // default-argument mask, so the 0L may be replaced by its default.
                    RegisterActivityInCalendarViewModel.addSportWithDefaults(registerViewModel, sport, i2, valueOf, 0L, 8);
                    return;
                }
                return;
            }
            Activity activity = registerActivityLogsInCalendarDetailsFragment.getViewModel().session.getActivity();
            if (activity != null) {
                RegisterActivityInCalendarViewModel registerViewModel2 = registerActivityLogsInCalendarDetailsFragment.getRegisterViewModel();
                int i3 = registerActivityLogsInCalendarDetailsFragment.editSerie;
                String valueOf2 = String.valueOf(((TextInputEditText) registerActivityLogsInCalendarDetailsFragment.findCachedView(R.id.et_edit_serie_observer)).getText());
                // Same defaults call as for sports, with the session's activity.
                RegisterActivityInCalendarViewModel.addActivityWithDefaults(registerViewModel2, activity, i3, valueOf2, 0L, 8);
            }
        }
    }
}
