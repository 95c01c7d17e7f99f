/*
 * Validates the two new-password fields when the submit button is tapped. If both checks pass, it
 * shows the loading dialog and starts the password change in the view model's coroutine scope. If
 * the password breaks the format rule, or the repeat differs, it sets an error on the matching
 * field and disables the submit button instead.
 */
package app.login.ui;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelKt;

import app.common.livedata.DialogTimer;
import app.login.viewmodel.CreateNewPasswordCoroutineKt;
import app.core.coroutines.CoroutineUtils;
import app.login.viewmodel.CreateNewPasswordViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.be24fit.R;
import com.zalnerix.login.fragment.CreateNewPasswordFragment;

import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class NewPasswordSubmitClickListener implements View.OnClickListener {
    public final CreateNewPasswordFragment fragment;

    public NewPasswordSubmitClickListener(CreateNewPasswordFragment createNewPasswordFragment) {
        this.fragment = createNewPasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        CreateNewPasswordFragment createNewPasswordFragment = this.fragment;
        int i = CreateNewPasswordFragment.defaultState;
        Intrinsics.checkNotNullParameter(createNewPasswordFragment, "this$0");
        String valueOf = String.valueOf(((TextInputEditText) createNewPasswordFragment.findCachedView(R.id.et_new_password)).getText());
        Intrinsics.checkNotNullParameter(valueOf, "password");
        // The rule needs at least one digit and one ASCII letter, and 8 to 15 characters drawn
        // only from letters, digits, underscore, dot, at sign and hyphen. Example: abc12345
        // passes, abcdefgh fails because it has no digit, and abc 1234 fails because of the space.
        if (!Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])([a-zA-Z0-9_.@\\-]{8,15}+)$").matcher(valueOf).matches()) {
            ((TextInputLayout) createNewPasswordFragment.findCachedView(R.id.et_new_password_layout)).setError(createNewPasswordFragment.getString(R.string.txt_password_valid_requirements));
            ((Button) createNewPasswordFragment.findCachedView(R.id.btn_create_new_password)).setEnabled(false);
        } else if (Intrinsics.areEqual(String.valueOf(((TextInputEditText) createNewPasswordFragment.findCachedView(R.id.et_new_password)).getText()), String.valueOf(((TextInputEditText) createNewPasswordFragment.findCachedView(R.id.et_repeat_new_password)).getText()))) {
            ((TextInputLayout) createNewPasswordFragment.findCachedView(R.id.et_repeat_new_password_layout)).setError(null);
            // A missing DialogTimer is allowed; the request is sent either way.
            DialogTimer dialogTimer = createNewPasswordFragment.fragmentNavigator;
            if (dialogTimer != null) {
                dialogTimer.show();
            }
            CreateNewPasswordViewModel viewModel = createNewPasswordFragment.getViewModel();
            // The password is read from the field again at launch time and passed as a String.
            // Later edits to the field do not change what the coroutine sends.
            String valueOf2 = String.valueOf(((TextInputEditText) createNewPasswordFragment.findCachedView(R.id.et_new_password)).getText());
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(valueOf2, "password");
            CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), (scope, continuation) -> CreateNewPasswordCoroutineKt.createNewPasswordCoroutine(viewModel, valueOf2, continuation));
        } else {
            ((TextInputLayout) createNewPasswordFragment.findCachedView(R.id.et_repeat_new_password_layout)).setError(createNewPasswordFragment.getString(R.string.txt_passwords_do_not_match));
            ((Button) createNewPasswordFragment.findCachedView(R.id.btn_create_new_password)).setEnabled(false);
        }
    }
}
