/*
 * Starts a member login when the login button is tapped. It shows the fragment's loading dialog,
 * reads the username and password fields, launches LoginListCoroutine in the view model's
 * coroutine scope, and logs the Evnt_Btn_Login_Member analytics event. ToastMessageObserver later
 * dismisses the same dialog when a message arrives.
 */
package app.login.ui;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.be24fit.R;

import java.util.Objects;

import app.common.livedata.DialogTimer;
import app.core.coroutines.CoroutineUtils;
import app.login.viewmodel.LoginListCoroutine;
import app.login.viewmodel.LoginViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class LoginClickListener implements View.OnClickListener {

    public final LoginFragment fragment;

    public LoginClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        final LoginFragment loginFragment = this.fragment;
        int defaultValue = LoginFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        DialogTimer dialogTimer = loginFragment.loadingDialog;
        // loadingDialog may be unset, and in that case login still proceeds without a visible
        // spinner.
        if (dialogTimer != null) {
            dialogTimer.show();
        }
        LoginViewModel viewModel = loginFragment.getViewModel();
        // String.valueOf turns a null Editable into the text "null", so the credentials passed on
        // are never null.
        String nickname = String.valueOf(((TextInputEditText) loginFragment.findViewCached(R.id.et_login_username)).getText());
        String password = String.valueOf(((TextInputEditText) loginFragment.findViewCached(R.id.et_login_password)).getText());
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(password, "password");
        // The login runs asynchronously in viewModelScope and is cancelled if the view model is
        // cleared. This method returns before any result exists.
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), (scope, continuation) -> new LoginListCoroutine(viewModel, nickname, password).run(continuation));
        Context context = loginFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter("Evnt_Btn_Login_Member", "event");
        FirebaseAnalytics.getInstance(context).logEvent("Evnt_Btn_Login_Member", null);
    }
}
