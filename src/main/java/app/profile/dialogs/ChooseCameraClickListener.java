/*
 * Click handler for the change-photo dialog that forwards the press to the dialog's action
 * listener as a negative click. It does not dismiss the dialog itself.
 */
package app.profile.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ChooseCameraClickListener implements View.OnClickListener {
    public final ChangePhotoDialogFragment dialog;

    public ChooseCameraClickListener(ChangePhotoDialogFragment changePhotoDialogFragment) {
        this.dialog = changePhotoDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FitDialogActions fitDialogActions;
        ChangePhotoDialogFragment this$0 = this.dialog;
        int style = ChangePhotoDialogFragment.DEFAULT_STYLE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // When no listener is attached, the click is silently ignored.
        if (!(this$0.listener == null || (fitDialogActions = this$0.listener) == null)) {
            fitDialogActions.onNegativeClick();
        }
    }
}
