/*
 * Runnable that runs an activity filter on the timetable view model with the text it captured at
 * construction.
 */
package app.booking.timetable2;

import app.timetable.booking.TimetableBookingViewModel2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class FilterTextRunnable implements Runnable {
    public final TimetableBookingFragment fragment;
    public final String text;

    public FilterTextRunnable(TimetableBookingFragment timetableBookingFragment, String str) {
        this.fragment = timetableBookingFragment;
        this.text = str;
    }

    /**
     * The text is fixed when the runnable is built, so a delayed run filters by that value even if
     * the input has changed since.
     */
    @Override
    public final void run() {
        TimetableBookingFragment timetableBookingFragment = this.fragment;
        String str = this.text;
        int i = TimetableBookingFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(timetableBookingFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "$text");
        TimetableBookingViewModel2 viewModel = timetableBookingFragment.getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(str, "filter");
        // Filtering itself happens in the view model; the runnable only passes the text along.
        viewModel.filterActivities(str);
    }
}
