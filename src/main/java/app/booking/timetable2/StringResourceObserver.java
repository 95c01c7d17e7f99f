/*
 * Passes progress messages to the timetable screen's loading dialog. Each emitted value is a
 * string resource id that is turned into text and shown through the loading listener.
 */
package app.booking.timetable2;

import app.dialog.listeners.LoadingDialog;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class StringResourceObserver implements Observer {
    public final TimetableBookingFragment fragment;

    public StringResourceObserver(TimetableBookingFragment timetableBookingFragment) {
        this.fragment = timetableBookingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        TimetableBookingFragment timetableBookingFragment = this.fragment;
        Integer num = (Integer) obj;
        int i = TimetableBookingFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(timetableBookingFragment, "this$0");
        // If no loading listener is set, the message is dropped.
        LoadingDialog.Listener callback = timetableBookingFragment.loadingListener;
        if (callback != null) {
            Intrinsics.checkNotNullExpressionValue(num, "resource");
            // The emitted Integer is a string resource id; a null value fails the check above and
            // throws.
            String string = timetableBookingFragment.getString(num.intValue());
            Intrinsics.checkNotNullExpressionValue(string, "getString(resource)");
            callback.updateMessage(string);
        }
    }
}
