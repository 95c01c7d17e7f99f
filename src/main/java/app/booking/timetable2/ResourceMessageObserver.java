/*
 * Passes progress messages to the reservations screen's loading dialog. Each emitted value is a
 * string resource id that is turned into text and shown through the sync callback.
 */
package app.booking.timetable2;

import app.dialog.listeners.LoadingDialog;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceMessageObserver implements Observer {
    public final MyReservationsFragment fragment;

    public ResourceMessageObserver(MyReservationsFragment myReservationsFragment) {
        this.fragment = myReservationsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MyReservationsFragment myReservationsFragment = this.fragment;
        Integer num = (Integer) obj;
        int i = MyReservationsFragment.NO_POSITION;
        Intrinsics.checkNotNullParameter(myReservationsFragment, "this$0");
        // Without an active sync callback the message is dropped.
        LoadingDialog.Listener callback = myReservationsFragment.syncCallback;
        if (callback != null) {
            Intrinsics.checkNotNullExpressionValue(num, "resource");
            // The emitted Integer is a string resource id; a null value fails the check above and
            // throws.
            String string = myReservationsFragment.getString(num.intValue());
            Intrinsics.checkNotNullExpressionValue(string, "getString(resource)");
            callback.updateMessage(string);
        }
    }
}
