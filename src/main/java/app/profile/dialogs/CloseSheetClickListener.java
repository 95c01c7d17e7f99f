/*
 * Click handler that dismisses the change-photo dialog it was built with, without telling the
 * dialog's action listener. As a result, neither the positive nor the negative action runs.
 */
package app.profile.dialogs;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CloseSheetClickListener implements View.OnClickListener {
    public final ChangePhotoDialogFragment dialog;

    public CloseSheetClickListener(ChangePhotoDialogFragment changePhotoDialogFragment) {
        this.dialog = changePhotoDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogFragment this$0 = this.dialog;
        int style = ChangePhotoDialogFragment.DEFAULT_STYLE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }
}
