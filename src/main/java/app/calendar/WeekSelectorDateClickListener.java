/*
 * Opens a date picker on click, preset to the WeekSelector's current date. The chosen date goes to
 * the selector's listener field rather than to the selector itself.
 */
package app.calendar;

import android.app.DatePickerDialog;
import android.view.View;

import com.zalnerix.calendaritem.WeekSelector;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class WeekSelectorDateClickListener implements View.OnClickListener {
    public final WeekSelector selector;

    public WeekSelectorDateClickListener(WeekSelector weekSelector) {
        this.selector = weekSelector;
    }

    private static void handleClick(WeekSelector weekSelector, View view) {
        int defaultIndex = WeekSelector.DEFAULT_INDEX;
        // No selection check comes before the dialog, so each click either shows it or fails on a
        // null date.
        Intrinsics.checkNotNullParameter(weekSelector, "this$0");
        // The month is zero-based; currentDate must not be null.
        new DatePickerDialog(weekSelector.getContext(), weekSelector.listener, weekSelector.currentDate.get(Calendar.YEAR), weekSelector.currentDate.get(Calendar.MONTH), weekSelector.currentDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public final void onClick(View view) {
        handleClick(this.selector, view);
    }
}
