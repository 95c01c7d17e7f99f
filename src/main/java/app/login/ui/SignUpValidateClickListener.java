/*
 * Validates the sign-up form when its button is tapped and starts the server-side email check only
 * if every check passes. Email, password and center are each checked in turn without stopping
 * early, so all field errors appear together and earlier errors are cleared on valid input. On
 * success the form is swapped for the loading frame and EmailValidationCoroutine runs in the view
 * model's scope. SignUpStateObserver later handles its result and restores the form.
 */
package app.login.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelKt;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.coroutines.CoroutineUtils;
import app.login.viewmodel.EmailValidationCoroutine;
import app.login.viewmodel.RegisterViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpValidateClickListener implements View.OnClickListener {
    public final SignUpFragment fragment;

    public SignUpValidateClickListener(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    @Override
    public final void onClick(View view) {
        SignUpFragment signUpFragment = this.fragment;
        int defaultValue = SignUpFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
        // String.valueOf turns a null Editable into the text "null", which then fails the email
        // pattern because it has no @.
        String email = String.valueOf(((TextInputEditText) signUpFragment.findViewCached(R.id.et_sign_up_email)).getText());
        String repeatEmail = String.valueOf(((TextInputEditText) signUpFragment.findViewCached(R.id.et_sign_up_repeat_email)).getText());
        Intrinsics.checkNotNullParameter("[a-zA-Z0-9._-]+@[a-zA-Z0-9]+[.][a-zA-Z0-9.]{2,}", "pattern");
        // The pattern needs a local part of letters, digits, dot, underscore or hyphen, then an @,
        // a domain label of letters and digits, a dot, and at least two more letters, digits or
        // dots.
        Pattern emailPattern = Pattern.compile("[a-zA-Z0-9._-]+@[a-zA-Z0-9]+[.][a-zA-Z0-9.]{2,}");
        Intrinsics.checkNotNullExpressionValue(emailPattern, "compile(pattern)");
        Intrinsics.checkNotNullParameter(emailPattern, "nativePattern");
        Intrinsics.checkNotNullParameter(email, "input");
        Matcher emailMatcher = emailPattern.matcher(email);
        Intrinsics.checkNotNullExpressionValue(emailMatcher, "nativePattern.matcher(input)");
        String emailMatchValue;
        if (!emailMatcher.find(0)) {
            emailMatchValue = null;
        } else {
            emailMatchValue = emailMatcher.group();
        }
        // passwordValid starts true and is cleared only by a failed check, whereas emailValid is
        // assigned on every branch.
        boolean passwordValid = true;
        boolean emailValid;
        // A null or empty match puts the format error on both email fields, and the repeat email
        // is tested only when the first one matches.
        if (!(emailMatchValue == null || emailMatchValue.length() == 0)) {
            Intrinsics.checkNotNullParameter("[a-zA-Z0-9._-]+@[a-zA-Z0-9]+[.][a-zA-Z0-9.]{2,}", "pattern");
            Pattern repeatEmailPattern = Pattern.compile("[a-zA-Z0-9._-]+@[a-zA-Z0-9]+[.][a-zA-Z0-9.]{2,}");
            Intrinsics.checkNotNullExpressionValue(repeatEmailPattern, "compile(pattern)");
            Intrinsics.checkNotNullParameter(repeatEmailPattern, "nativePattern");
            Intrinsics.checkNotNullParameter(repeatEmail, "input");
            Matcher repeatEmailMatcher = repeatEmailPattern.matcher(repeatEmail);
            Intrinsics.checkNotNullExpressionValue(repeatEmailMatcher, "nativePattern.matcher(input)");
            String repeatEmailMatchValue;
            if (!repeatEmailMatcher.find(0)) {
                repeatEmailMatchValue = null;
            } else {
                repeatEmailMatchValue = repeatEmailMatcher.group();
            }
            if (!(repeatEmailMatchValue == null || repeatEmailMatchValue.length() == 0)) {
                // Both addresses must match the pattern and be exactly equal, case included,
                // before their errors are cleared.
                if (!Intrinsics.areEqual(email, repeatEmail)) {
                    ((TextInputLayout) signUpFragment.findViewCached(R.id.et_sign_up_email_layout)).setError(signUpFragment.getString(R.string.txt_email_do_not_match));
                    ((TextInputLayout) signUpFragment.findViewCached(R.id.et_sign_up_repeat_email_layout)).setError(signUpFragment.getString(R.string.txt_email_do_not_match));
                    emailValid = false;
                } else {
                    ((TextInputLayout) signUpFragment.findViewCached(R.id.et_sign_up_email_layout)).setError(null);
                    ((TextInputLayout) signUpFragment.findViewCached(R.id.et_sign_up_repeat_email_layout)).setError(null);
                    emailValid = true;
                }
            } else {
                ((TextInputLayout) signUpFragment.findViewCached(R.id.et_sign_up_email_layout)).setError(signUpFragment.getString(R.string.error_email));
                ((TextInputLayout) signUpFragment.findViewCached(R.id.et_sign_up_repeat_email_layout)).setError(signUpFragment.getString(R.string.error_email));
                emailValid = false;
            }
        } else {
            ((TextInputLayout) signUpFragment.findViewCached(R.id.et_sign_up_email_layout)).setError(signUpFragment.getString(R.string.error_email));
            ((TextInputLayout) signUpFragment.findViewCached(R.id.et_sign_up_repeat_email_layout)).setError(signUpFragment.getString(R.string.error_email));
            emailValid = false;
        }
        String password = String.valueOf(((TextInputEditText) signUpFragment.findViewCached(R.id.et_sign_up_pass)).getText());
        String repeatPassword = String.valueOf(((TextInputEditText) signUpFragment.findViewCached(R.id.et_sign_up_repeat_pass)).getText());
        Intrinsics.checkNotNullParameter(password, "password");
        // The password must match in full: 8 to 15 characters from letters, digits, underscore,
        // dot, @ or hyphen, with at least one digit and one letter. For example, "abc12345"
        // passes, while "abcdefgh" (no digit) and "abc1234" (7 characters) fail.
        if (Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])([a-zA-Z0-9_.@\\-]{8,15}+)$").matcher(password).matches()) {
            Intrinsics.checkNotNullParameter(repeatPassword, "password");
            // The repeat field is checked for format only after the first passes, and equality
            // only after both pass. Either format failure puts the same format error on both
            // fields.
            if (Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])([a-zA-Z0-9_.@\\-]{8,15}+)$").matcher(repeatPassword).matches()) {
                if (Intrinsics.areEqual(password, repeatPassword)) {
                    ((TextInputLayout) signUpFragment.findViewCached(R.id.et_sign_up_pass_layout)).setError(null);
                    ((TextInputLayout) signUpFragment.findViewCached(R.id.et_sign_up_repeat_pass_layout)).setError(null);
                } else {
                    ((TextInputLayout) signUpFragment.findViewCached(R.id.et_sign_up_pass_layout)).setError(signUpFragment.getString(R.string.txt_passwords_do_not_match));
                    ((TextInputLayout) signUpFragment.findViewCached(R.id.et_sign_up_repeat_pass_layout)).setError(signUpFragment.getString(R.string.txt_passwords_do_not_match));
                    passwordValid = false;
                }
            } else {
                ((TextInputLayout) signUpFragment.findViewCached(R.id.et_sign_up_pass_layout)).setError(signUpFragment.getString(R.string.txt_format_password_not_valid));
                ((TextInputLayout) signUpFragment.findViewCached(R.id.et_sign_up_repeat_pass_layout)).setError(signUpFragment.getString(R.string.txt_format_password_not_valid));
                passwordValid = false;
            }
        } else {
            ((TextInputLayout) signUpFragment.findViewCached(R.id.et_sign_up_pass_layout)).setError(signUpFragment.getString(R.string.txt_format_password_not_valid));
            ((TextInputLayout) signUpFragment.findViewCached(R.id.et_sign_up_repeat_pass_layout)).setError(signUpFragment.getString(R.string.txt_format_password_not_valid));
            passwordValid = false;
        }
        TextInputLayout textInputLayout = (TextInputLayout) signUpFragment.findViewCached(R.id.spinner_sign_up_dropdown);
        // The center error is set or cleared on every tap, independent of the email and password
        // results.
        String centerError = signUpFragment.selectedCenter == null ? signUpFragment.getString(R.string.txt_must_center_selected) : null;
        textInputLayout.setError(centerError);
        // The loading frame replaces the content only when all three checks pass, and
        // SignUpStateObserver reverses this when the email result arrives.
        if (emailValid && passwordValid && signUpFragment.selectedCenter != null) {
            ((LinearLayout) signUpFragment.findViewCached(R.id.frame_content)).setVisibility(View.GONE);
            ((FrameLayout) signUpFragment.findViewCached(R.id.frame_loading)).setVisibility(View.VISIBLE);
            RegisterViewModel viewModel = signUpFragment.getViewModel();
            CentersToRegisterItem centersToRegisterItem = signUpFragment.selectedCenter;
            // This check cannot fail here, because the enclosing condition already required
            // selectedCenter to be non-null.
            Intrinsics.checkNotNull(centersToRegisterItem);
            String publicToken = centersToRegisterItem.getPublicToken();
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(publicToken, "centerToken");
            // The center's public token is sent with the email. The coroutine runs asynchronously,
            // so this method returns before any result exists.
            CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), (scope, continuation) -> new EmailValidationCoroutine(viewModel, email, publicToken).run(continuation));
        }
    }
}
