/*
 * Click handler that closes the dialog it holds by calling dismiss. Unlike the save-result path,
 * it does not invoke the dialog's callback, so the caller gets no onDismissed notice.
 */
package app.profile.dialogs;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final GoogleFitDialogFragment dialog;

    public DismissClickListener(GoogleFitDialogFragment googleFitDialogFragment) {
        this.dialog = googleFitDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogFragment this$0 = this.dialog;
        int style = GoogleFitDialogFragment.DEFAULT_STYLE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }
}
