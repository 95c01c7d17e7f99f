/*
 * Submits the selected item of RegisterActivityLogsInCalendarFragment for registration. It shows
 * the loading overlay, then asks the log view model to register either the first selected sport or
 * the first selected activity at the nav args' time in milliseconds. The nav args' subFilterId
 * decides which of the two is registered.
 */
package app.calendar.nav;

import android.view.View;
import android.widget.FrameLayout;

import com.zalnerix.common.entities.api.training.addreplace.Activity;
import com.zalnerix.common.entities.api.training.addreplace.Sport;

import com.proyecto.be24fit.R;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarFragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterLogsClickListener2 implements View.OnClickListener {
    public final RegisterActivityLogsInCalendarFragment fragment;

    /**
     * Listener que muestra la carga y registra el deporte o la actividad seleccionada
     * */
    @Override
    public final void onClick(View view) {
        RegisterActivityLogsInCalendarFragment this$0 = this.fragment;
        RegisterActivityLogsInCalendarFragment registerActivityLogsInCalendarFragment = this$0;
        int i = RegisterActivityLogsInCalendarFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((FrameLayout) registerActivityLogsInCalendarFragment.findCachedView(R.id.frame_loading)).setVisibility(View.VISIBLE);
        // 13 is the value SportsRadioClickListener stores for sports, so it selects registerSport.
        // Every other value, including the 0 stored for activities, registers an activity.
        if (13 == registerActivityLogsInCalendarFragment.getNavArgs().getSubFilterId()) {
            // CollectionsKt.first throws NoSuchElementException when the selected list is empty,
            // and by then the overlay is already visible.
            registerActivityLogsInCalendarFragment.getLogViewModel().registerSport((Sport) CollectionsKt.first(registerActivityLogsInCalendarFragment.getElementsToAddOrReplace().getElementsSelectedToAddOrReplace().getSportsSelected()), null, "", registerActivityLogsInCalendarFragment.getNavArgs().getTimeInMillis());
            return;
        }
        registerActivityLogsInCalendarFragment.getLogViewModel().registerActivity((Activity) CollectionsKt.first(registerActivityLogsInCalendarFragment.getElementsToAddOrReplace().getElementsSelectedToAddOrReplace().getActivitiesSelected()), null, "", registerActivityLogsInCalendarFragment.getNavArgs().getTimeInMillis());
    }

    public RegisterLogsClickListener2(RegisterActivityLogsInCalendarFragment fragment) {
        this.fragment = fragment;
    }
}
