/*
 * Click handler for one day cell of the month adapter. It reports that cell's day string to the
 * adapter's listener.
 */
package app.calendar.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DayClickListener implements View.OnClickListener {
    public final CalendarMonthAdapter adapter;
    public final String dayString;

    public DayClickListener(CalendarMonthAdapter calendarMonthAdapter, String str) {
        this.adapter = calendarMonthAdapter;
        // The day text is fixed when the cell is bound, so each cell needs its own listener
        // instance.
        this.dayString = str;
    }

    @Override
    public final void onClick(View view) {
        CalendarMonthAdapter calendarMonthAdapter = this.adapter;
        String str = this.dayString;
        Intrinsics.checkNotNullParameter(calendarMonthAdapter, "this$0");
        Intrinsics.checkNotNullParameter(str, "$dayString");
        // The listener is read from the adapter at click time, not when this handler was created.
        calendarMonthAdapter.listener.onDaySelected(str);
    }
}
