/*
 * Click handler for one calendar log row that routes the tap by the log's type. Session logs go to
 * the log callback. Every other type goes to the exercise callback of the same adapter listener.
 */
package app.calendar.adapters;

import android.view.View;

import com.zalnerix.common.entities.api.training.Exercise;

import app.calendar.model.CalendarLog;
import app.calendar.model.LogType;
import kotlin.jvm.internal.Intrinsics;

public final class LogDetailClickListener implements View.OnClickListener {
    public final CalendarLog logDetail;
    public final CalendarAdapter adapter;

    public LogDetailClickListener(CalendarLog calendarLog, CalendarAdapter calendarAdapter) {
        this.logDetail = calendarLog;
        this.adapter = calendarAdapter;
    }

    @Override
    public final void onClick(View view) {
        CalendarLog calendarLog = this.logDetail;
        CalendarAdapter calendarAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(calendarLog, "$logDetail");
        Intrinsics.checkNotNullParameter(calendarAdapter, "this$0");
        // The type must be non-null. A switch on a null enum throws a NullPointerException.
        LogType logType = calendarLog.getType();
        switch (logType) {
            // Only session logs open the log itself. Every other type opens its exercise.
            case SESSIONS:
                calendarAdapter.listener.onLogClicked(calendarLog);
                break;
            default: {
                Exercise exercise = calendarLog.getExercise();
                // A non-session log with no exercise ignores the click.
                if (exercise == null) {
                    break;
                }
                // The exercise is taken from the log itself; the row's position plays no part.
                calendarAdapter.listener.onExerciseClicked(exercise);
                break;
            }
        }
    }
}
