/*
 * Observes calendar-send requests and opens the device calendar's insert-event screen, prefilled
 * with one booked slot. Each SendCalendarData value gives a start time and an end time on the same
 * date, an upper-cased title and busy availability. The fragment captured at construction launches
 * the intent.
 */
package app.booking.timetable2;

import android.content.Intent;
import android.provider.CalendarContract;

import com.zalnerix.common.entities.uimodel.timetablebooking.SendCalendarData;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class CalendarEventInserter implements Observer {
    public final TimetableBookingFragment fragment;

    public CalendarEventInserter(TimetableBookingFragment timetableBookingFragment) {
        this.fragment = timetableBookingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        TimetableBookingFragment timetableBookingFragment = this.fragment;
        SendCalendarData sendCalendarData = (SendCalendarData) obj;
        int i = TimetableBookingFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(timetableBookingFragment, "this$0");
        try {
            Calendar instance = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
            // The data's month is 1-based but Calendar months start at 0, so month 3 becomes index
            // 2 (March). Seconds and milliseconds keep the current clock's values, because only
            // five fields are set.
            instance.set(sendCalendarData.getYear(), sendCalendarData.getMonth() - 1, sendCalendarData.getDay(), sendCalendarData.getHourInit(), sendCalendarData.getMinuteInit());
            Calendar instance2 = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance2, "getInstance()");
            // Built on the same date as the start, so a slot from 9:00 to 10:30 gives begin and
            // end 90 minutes apart.
            instance2.set(sendCalendarData.getYear(), sendCalendarData.getMonth() - 1, sendCalendarData.getDay(), sendCalendarData.getHourEnd(), sendCalendarData.getMinuteEnd());
            // beginTime and endTime are the CalendarContract extras for the event bounds, in epoch
            // milliseconds.
            Intent putExtra = new Intent("android.intent.action.INSERT").setData(CalendarContract.Events.CONTENT_URI).putExtra("beginTime", instance.getTimeInMillis()).putExtra("endTime", instance2.getTimeInMillis());
            // toUpperCase with no locale argument uses the device's default locale.
            String upperCase = sendCalendarData.getTitle().toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
            // An availability of 0 is the CalendarContract value for busy.
            Intent putExtra2 = putExtra.putExtra("title", upperCase).putExtra("availability", 0);
            Intrinsics.checkNotNullExpressionValue(putExtra2, "Intent(Intent.ACTION_INS…TY_BUSY\n                )");
            // Any exception, such as a null title or no app to handle the insert, is caught and
            // only printed, so the user sees nothing.
            timetableBookingFragment.startActivity(putExtra2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
