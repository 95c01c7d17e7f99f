/*
 * Reacts to WorkoutsCalendar data for the calendar fragment. With data present, it either
 * refreshes the existing adapter's dates that have information or, if the fragment has no adapter
 * yet, builds one from controlCalendar and installs it on the workouts list. In both cases it then
 * asks the view model for the logs of controlCalendar's day. Nested scrolling on the list is
 * turned off on every call, even when the data is null.
 */
package app.calendar.nav;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.adapters.CalendarAdapter;
import app.calendar.adapters.CalendarWeekViewHolder;
import app.calendar.exercise.CalendarViewModel;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings;
import com.zalnerix.common.entities.api.training.calendar.WorkoutsCalendar;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class CalendarWorkoutsObserver implements Observer {
    public final CalendarFragment fragment;

    /**
     * Gancho que observa los entrenos del calendario.
     * */
    @Override
    public final void onChanged(Object t) {
        CalendarFragment this$0 = this.fragment;
        WorkoutsCalendar workoutsCalendar = (WorkoutsCalendar) t;
        int i = CalendarFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Null data skips every update and the logs request; only the nested scrolling line at the
        // end still runs.
        if (workoutsCalendar != null) {
            CalendarAdapter calendarAdapter = this$0.calendarAdapter;
            // unit stays null only when no adapter exists, and that null is what selects the
            // creation branch below.
            Unit unit = null;
            if (calendarAdapter == null) {
                unit = null;
            } else {
                Intrinsics.checkNotNullParameter(workoutsCalendar, "data");
                // The dates are replaced, not merged, so a date missing from the new data loses
                // its mark once the week row is rebound.
                calendarAdapter.datesWithInformation.clear();
                calendarAdapter.datesWithInformation.addAll(workoutsCalendar.getDatesWithInformation());
                CalendarWeekViewHolder calendarWeekViewHolder = calendarAdapter.calendarDayHolder;
                if (calendarWeekViewHolder != null) {
                    calendarWeekViewHolder.bindCalendar();
                }
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                Calendar calendar = this$0.controlCalendar;
                Intrinsics.checkNotNullExpressionValue(calendar, "controlCalendar");
                ArrayList<String> datesWithInformation = workoutsCalendar.getDatesWithInformation();
                RegionalConfigurationDataSettings regionalConfiguration = this$0.getViewModel().getSettingsRepository().getRegionalConfiguration();
                Intrinsics.checkNotNullParameter(regionalConfiguration, "regionalConfig");
                // isKg is true for any text other than exactly "cm", so a differently cased "CM"
                // also gives true.
                boolean isKg = !Intrinsics.areEqual(regionalConfiguration.getCentimetersText(), "cm");
                // The new adapter starts with an empty log list, and the member edit permission is
                // read once, at creation.
                CalendarAdapter calendarAdapter2 = new CalendarAdapter(calendar, datesWithInformation, isKg, this$0.getViewModel().getSettingsRepository().getCenterSettingAndPermission().getCenterPermission().getCanMemberEditWorkout(), this$0, new ArrayList<>());
                this$0.calendarAdapter = calendarAdapter2;
                ((RecyclerView) this$0.findCachedView(R.id.recycler_workouts)).setAdapter(calendarAdapter2);
            }
            CalendarViewModel viewModel = this$0.getViewModel();
            Date time = this$0.controlCalendar.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "controlCalendar.time");
            TimeZone timeZone = TimeZone.getDefault();
            Intrinsics.checkNotNullExpressionValue(timeZone, "getDefault()");
            Intrinsics.checkNotNullParameter(time, "<this>");
            Intrinsics.checkNotNullParameter("yyyy-MM-dd", "dateFormat");
            Intrinsics.checkNotNullParameter(timeZone, "timeZone");
            // The day is formatted with the same yyyy-MM-dd pattern that CalendarDayDataObserver
            // parses, here in the device's default zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            formatter.setTimeZone(timeZone);
            String date = formatter.format(time);
            Intrinsics.checkNotNullExpressionValue(date, "formatter.format(this)");
            viewModel.searchCalendarLogsInDay(date);
        }
        ((RecyclerView) this$0.findCachedView(R.id.recycler_workouts)).setNestedScrollingEnabled(false);
    }

    public CalendarWorkoutsObserver(CalendarFragment fragment) {
        this.fragment = fragment;
    }
}
