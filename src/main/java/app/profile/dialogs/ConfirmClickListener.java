/*
 * Click handler for the dialog's confirm button that asks the dialog's permission view model to
 * request permissions. The dialog stays open, so the outcome has to arrive through that view
 * model.
 */
package app.profile.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements View.OnClickListener {
    public final GoogleFitDialogFragment dialog;

    public ConfirmClickListener(GoogleFitDialogFragment googleFitDialogFragment) {
        this.dialog = googleFitDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GoogleFitDialogFragment this$0 = this.dialog;
        int style = GoogleFitDialogFragment.DEFAULT_STYLE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getPermissionViewModel().requestPermissions();
    }
}
