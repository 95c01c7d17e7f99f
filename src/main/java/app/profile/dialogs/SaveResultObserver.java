/*
 * Reacts to each Boolean save result from a LiveData. On success it notifies the dialog's callback
 * and closes the dialog; on failure it shows a short generic error toast.
 */
package app.profile.dialogs;

import android.widget.Toast;

import com.proyecto.be24fit.R;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SaveResultObserver implements Observer {
    public final GoogleFitDialogFragment dialog;

    public SaveResultObserver(GoogleFitDialogFragment googleFitDialogFragment) {
        this.dialog = googleFitDialogFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        GoogleFitDialogFragment this$0 = this.dialog;
        Boolean result = (Boolean) value;
        int style = GoogleFitDialogFragment.DEFAULT_STYLE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "result");
        if (result.booleanValue()) {
            GoogleFitDialogFragment.DialogCallback dialogCallback = this$0.callback;
            // The callback is optional; without one, the dialog still closes.
            if (dialogCallback != null) {
                dialogCallback.onDismissed();
            }
            this$0.dismiss();
            // Returning here keeps the error toast from showing after a successful save.
            return;
        }
        // On failure the dialog stays so the user can retry.
        Toast.makeText(this$0.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
    }
}
