/*
 * Click handler that forwards a tap to the calendar event listener's add callback, whichever view
 * was clicked.
 */
package app.calendar.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackClickListener implements View.OnClickListener {
    public final CalendarEventListener listener;

    public CallbackClickListener(CalendarEventListener calendarEventListener) {
        this.listener = calendarEventListener;
    }

    @Override
    public final void onClick(View view) {
        CalendarEventListener calendarEventListener = this.listener;
        // A null listener fails here with a NullPointerException at click time.
        Intrinsics.checkNotNullParameter(calendarEventListener, "$listener");
        calendarEventListener.onAddClicked();
    }
}
