/*
 * Click handler that closes the dialog fragment it was built with by calling dismiss, passing no
 * callback or result. It behaves the same as DismissClickListener in this package.
 */
package app.profile.dialogs;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CancelClickListener implements View.OnClickListener {
    public final GoogleFitDialogFragment dialog;

    public CancelClickListener(GoogleFitDialogFragment googleFitDialogFragment) {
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
