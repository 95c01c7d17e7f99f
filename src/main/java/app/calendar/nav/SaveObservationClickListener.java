/*
 * Click handler for the details screen's save action when creating a new log. In edition mode it
 * does nothing. Otherwise it shows the loading overlay and asks the view model to register either
 * the sport or the activity from the navigation data. The request carries the fragment's edit
 * serie and the observation field's text.
 */
package app.calendar.nav;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.training.addreplace.Activity;
import com.zalnerix.common.entities.api.training.addreplace.Sport;
import com.zalnerix.common.entities.api.training.series.EditSerie;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment;

import app.calendar.exercise.RegisterActivityInCalendarViewModel;
import kotlin.jvm.internal.Intrinsics;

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
        // In edition mode the click has no effect.
        if (!registerActivityLogsInCalendarDetailsFragment.getArgs().getData().isEdition()) {
            ((FrameLayout) registerActivityLogsInCalendarDetailsFragment.findCachedView(R.id.frame_loading)).setVisibility(View.VISIBLE);
            // Sub-filter id 13 selects the sport path; any other id goes to the activity path.
            if (registerActivityLogsInCalendarDetailsFragment.getArgs().getData().getSubFilterId() == 13) {
                Sport sport = registerActivityLogsInCalendarDetailsFragment.getArgs().getData().getSport();
                if (sport != null) {
                    RegisterActivityInCalendarViewModel registerViewModel = registerActivityLogsInCalendarDetailsFragment.getViewModel();
                    EditSerie i2 = registerActivityLogsInCalendarDetailsFragment.getEditSerie();
                    // String.valueOf turns a null Editable into the text "null", not an empty
                    // string.
                    String valueOf = String.valueOf(((TextInputEditText) registerActivityLogsInCalendarDetailsFragment.findCachedView(R.id.et_edit_serie_observer)).getText());
                    // No day is passed: the serie already carries the date performed.
                    registerViewModel.registerSport(sport, i2, valueOf, -1L);
                    return;
                }
                return;
            }
            Activity activity = registerActivityLogsInCalendarDetailsFragment.getArgs().getData().getActivity();
            if (activity != null) {
                RegisterActivityInCalendarViewModel registerViewModel2 = registerActivityLogsInCalendarDetailsFragment.getViewModel();
                EditSerie i3 = registerActivityLogsInCalendarDetailsFragment.getEditSerie();
                String valueOf2 = String.valueOf(((TextInputEditText) registerActivityLogsInCalendarDetailsFragment.findCachedView(R.id.et_edit_serie_observer)).getText());
                // The activity path passes the same -1 day value as the sport path.
                registerViewModel2.registerActivity(activity, i3, valueOf2, -1L);
            }
        }
    }
}
