/*
 * Reacts to a new pair of day and logs for the calendar fragment. It moves the adapter's calendar
 * to the parsed day, rebinds the week row, swaps the adapter's log list and hides the loading
 * overlay. The day string is read as yyyy-MM-dd in UTC. Any exception, checked or not, is rethrown
 * from onChanged through rethrow, so a malformed day leaves the loading frame visible because the
 * hiding step is never reached.
 */
package app.calendar.nav;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import app.calendar.adapters.CalendarAdapter;
import app.calendar.adapters.CalendarWeekViewHolder;

import com.proyecto.be24fit.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class CalendarDayDataObserver implements Observer {
    public final CalendarFragment fragment;

    /**
     * Gancho que muestra los registros del día seleccionado
     * */
    @Override
    public final void onChanged(Object t) {
        try {
            CalendarFragment this$0 = this.fragment;
            // The pair's first element must be the day string and the second an ArrayList of logs;
            // other types fail here with ClassCastException.
            Pair pair = (Pair) t;
            int i = CalendarFragment.DEFAULT_POSITION;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            String first = (String) pair.getFirst();
            ArrayList second = (ArrayList) pair.getSecond();
            CalendarAdapter calendarAdapter = this$0.calendarAdapter;
            // When the fragment has no adapter yet, neither the calendar nor the logs are updated,
            // but the loading frame is still hidden.
            if (calendarAdapter != null) {
                Intrinsics.checkNotNullParameter(first, "day");
                Calendar calendar = calendarAdapter.calendar;
                TimeZone instance = TimeZone.getTimeZone("UTC");
                Intrinsics.checkNotNullExpressionValue(instance, "getTimeZone(\"UTC\")");
                Intrinsics.checkNotNullParameter(first, "<this>");
                Intrinsics.checkNotNullParameter("yyyy-MM-dd", "dateFormat");
                Intrinsics.checkNotNullParameter(instance, "timeZone");
                SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                parser.setTimeZone(instance);
                Date parse = parser.parse(first);
                Intrinsics.checkNotNullExpressionValue(parse, "parser.parse(this)");
                calendar.setTime(parse);
                CalendarWeekViewHolder calendarWeekViewHolder = calendarAdapter.calendarDayHolder;
                if (calendarWeekViewHolder != null) {
                    calendarWeekViewHolder.bindCalendar();
                }
            }
            CalendarAdapter calendarAdapter2 = this$0.calendarAdapter;
            if (calendarAdapter2 != null) {
                Intrinsics.checkNotNullParameter(second, "data");
                // Rows from position 1 onward are removed and, after the list swap, inserted
                // again, so position 0 is never touched. For example, an item count of 4 removes 3
                // rows starting at position 1.
                calendarAdapter2.notifyItemRangeRemoved(1, (calendarAdapter2.getItemCount() - 1));
                calendarAdapter2.calendarLogs.clear();
                calendarAdapter2.calendarLogs.addAll(second);
                calendarAdapter2.notifyItemRangeInserted(1, (calendarAdapter2.getItemCount() - 1));
            }
            ((FrameLayout) this$0.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public CalendarDayDataObserver(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    // Relanza la excepción (p. ej. ParseException) sin declararla
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it never fails and the original throwable
        // propagates as it is. The RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
