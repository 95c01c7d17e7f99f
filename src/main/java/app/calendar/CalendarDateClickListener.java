/*
 * Opens a date picker when a view is clicked, preset to the day the CalendarWeekSelector has
 * selected. The selector itself is the dialog's date-set callback, so the picked date goes back to
 * it. Each click reads the selection afresh.
 */
package app.calendar;

import android.app.DatePickerDialog;
import android.view.View;

import com.zalnerix.calendaritem.CalendarWeekSelector;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class CalendarDateClickListener implements View.OnClickListener {
    public final CalendarWeekSelector selector;

    public CalendarDateClickListener(CalendarWeekSelector calendarWeekSelector) {
        this.selector = calendarWeekSelector;
    }

    private static void handleClick(CalendarWeekSelector calendarWeekSelector, View view) {
        int defaultIndex = CalendarWeekSelector.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(calendarWeekSelector, "this$0");
        Calendar daySelected = calendarWeekSelector.getDaySelected();
        // With no selected day the click does nothing, since there is no date to preset the dialog
        // with.
        if (daySelected != null) {
            // The month is zero-based, the same form DatePickerDialog takes.
            new DatePickerDialog(calendarWeekSelector.getContext(), calendarWeekSelector, daySelected.get(Calendar.YEAR), daySelected.get(Calendar.MONTH), daySelected.get(Calendar.DAY_OF_MONTH)).show();
        }
    }

    @Override
    public final void onClick(View view) {
        handleClick(this.selector, view);
    }
}
