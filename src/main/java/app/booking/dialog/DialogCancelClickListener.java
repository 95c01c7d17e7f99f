/*
 * Closes the schedule description dialog it was built with whenever the view it is attached to is
 * tapped.
 */
package app.booking.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCancelClickListener implements View.OnClickListener {
    public final ScheduleDescriptionDialog dialog;

    public DialogCancelClickListener(ScheduleDescriptionDialog scheduleDescriptionDialog) {
        this.dialog = scheduleDescriptionDialog;
    }

    @Override
    public final void onClick(View view) {
        ScheduleDescriptionDialog scheduleDescriptionDialog = this.dialog;
        Intrinsics.checkNotNullParameter(scheduleDescriptionDialog, "this$0");
        // dismiss removes the dialog; the tapped view itself is ignored.
        scheduleDescriptionDialog.dismiss();
    }
}
