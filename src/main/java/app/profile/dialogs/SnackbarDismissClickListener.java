/*
 * Click handler for a custom snackbar shown over the dialog. It hides the snackbar with the
 * bottom-down animation and then confirms through the dialog's view model.
 */
package app.profile.dialogs;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.proyecto.be24fit.R;

import kotlin.jvm.internal.Intrinsics;

public final class SnackbarDismissClickListener implements View.OnClickListener {
    public final View customSnackbar;
    public final GoogleFitDialogFragment dialog;

    public SnackbarDismissClickListener(View view, GoogleFitDialogFragment googleFitDialogFragment) {
        this.customSnackbar = view;
        this.dialog = googleFitDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View customSnackbar = this.customSnackbar;
        GoogleFitDialogFragment this$0 = this.dialog;
        int style = GoogleFitDialogFragment.DEFAULT_STYLE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(customSnackbar, "customSnackbar");
        Intrinsics.checkNotNullParameter(customSnackbar, "view");
        customSnackbar.startAnimation(AnimationUtils.loadAnimation(customSnackbar.getContext(), R.anim.anim_bottom_down));
        // Visibility is set to GONE right after the animation starts, so the view stops taking
        // layout space immediately rather than when the animation ends.
        customSnackbar.setVisibility(View.GONE);
        // The confirm call runs on every click, after the snackbar has been hidden.
        this$0.getViewModel().confirm();
    }
}
