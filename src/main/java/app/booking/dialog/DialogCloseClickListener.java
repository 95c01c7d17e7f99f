/*
 * Closes the schedule description dialog it was built with whenever the view it is attached to is
 * tapped, the same way the cancel listener does.
 */
package app.booking.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final ScheduleDescriptionDialog dialog;

    public DialogCloseClickListener(ScheduleDescriptionDialog scheduleDescriptionDialog) {
        this.dialog = scheduleDescriptionDialog;
    }

    @Override
    public final void onClick(View view) {
        ScheduleDescriptionDialog scheduleDescriptionDialog = this.dialog;
        Intrinsics.checkNotNullParameter(scheduleDescriptionDialog, "this$0");
        // The tapped view is not used; only the held dialog matters.
        scheduleDescriptionDialog.dismiss();
    }
}
