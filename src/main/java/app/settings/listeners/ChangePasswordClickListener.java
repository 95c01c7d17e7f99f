/*
 * Checks the change-password form when its button is clicked and, only if the form passes, starts
 * the password change through the fragment's view model. The new password and its repetition must
 * each match the same pattern on their own, and then must be equal. Only then is the loader shown
 * and changePassword called with the current and new texts. Any failed check instead sets an error
 * on one input layout and sends no request.
 */
package app.settings.listeners;

import android.view.View;

import app.common.livedata.DialogTimer;
import app.settings.viewmodel.DataAccessSettingsViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.be24fit.R;
import com.zalnerix.settings.ui.DataAccessSettingsFragment;

import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordClickListener implements View.OnClickListener {
    public final DataAccessSettingsFragment fragment;

    public ChangePasswordClickListener(DataAccessSettingsFragment dataAccessSettingsFragment) {
        this.fragment = dataAccessSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DataAccessSettingsFragment dataAccessSettingsFragment = this.fragment;
        int i2 = DataAccessSettingsFragment.requestCode;
        // Throws NullPointerException if the listener was built with a null fragment, before any
        // field is read.
        Intrinsics.checkNotNullParameter(dataAccessSettingsFragment, "this$0");
        // String.valueOf turns null text into the four-character string "null", which fails the
        // pattern because it is too short and has no digit.
        String valueOf = String.valueOf(((TextInputEditText) dataAccessSettingsFragment._$_findCachedViewById(R.id.et_new_password_data_access)).getText());
        Intrinsics.checkNotNullParameter(valueOf, "password");
        // 8 to 15 characters out of letters, digits and _.@-, with at least one digit and one letter
        if (Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])([a-zA-Z0-9_.@\\-]{8,15}+)$").matcher(valueOf).matches()) {
            String valueOf2 = String.valueOf(((TextInputEditText) dataAccessSettingsFragment._$_findCachedViewById(R.id.et_repeat_new_password_data_access)).getText());
            Intrinsics.checkNotNullParameter(valueOf2, "password");
            // Both fields pass the pattern on their own before equality is tested, so the mismatch
            // error only appears for two well-formed passwords; for example "abc12345" and
            // "abc12346" both pass here and then fail the comparison.
            if (Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])([a-zA-Z0-9_.@\\-]{8,15}+)$").matcher(valueOf2).matches()) {
                // Re-reads both fields rather than reusing the checked strings; the comparison is
                // exact and case-sensitive, so "Abc12345" and "abc12345" differ.
                if (Intrinsics.areEqual(String.valueOf(((TextInputEditText) dataAccessSettingsFragment._$_findCachedViewById(R.id.et_new_password_data_access)).getText()), String.valueOf(((TextInputEditText) dataAccessSettingsFragment._$_findCachedViewById(R.id.et_repeat_new_password_data_access)).getText()))) {
                    // The loader is shown before the request so it covers the wait; if the
                    // fragment has no loader, the request is still sent.
                    DialogTimer dialogTimer = dataAccessSettingsFragment.fragmentAdapter;
                    if (dialogTimer != null) {
                        dialogTimer.show();
                    }
                    final DataAccessSettingsViewModel viewModel = dataAccessSettingsFragment.getViewModel();
                    String valueOf3 = String.valueOf(((TextInputEditText) dataAccessSettingsFragment._$_findCachedViewById(R.id.et_current_password_data_access)).getText());
                    String valueOf4 = String.valueOf(((TextInputEditText) dataAccessSettingsFragment._$_findCachedViewById(R.id.et_new_password_data_access)).getText());
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(valueOf3, "currentPassword");
                    Intrinsics.checkNotNullParameter(valueOf4, "newPassword");
                    // The current password goes out as typed, with no check of its own.
                    viewModel.changePassword(valueOf3, valueOf4);
                    return;
                }
                // Reached only when both texts pass the pattern but differ, so the error goes on
                // the repeat field's layout.
                TextInputLayout textInputLayout = (TextInputLayout) dataAccessSettingsFragment._$_findCachedViewById(R.id.et_repeat_new_password_layout);
                String string = dataAccessSettingsFragment.getString(R.string.txt_passwords_do_not_match);
                textInputLayout.setError(string);
                return;
            }
        }
        // Reached when either text fails the pattern. This includes a valid new password with an
        // invalid repeat, and the error still lands on the new-password layout.
        TextInputLayout textInputLayout2 = (TextInputLayout) dataAccessSettingsFragment._$_findCachedViewById(R.id.et_new_password_layout);
        String string2 = dataAccessSettingsFragment.getString(R.string.txt_password_valid_requirements);
        textInputLayout2.setError(string2);
    }
}
