/*
 * Handles the Boolean outcome of account creation on the terms screen, closing the loading dialog
 * first. On success it sends a broadcast with a fixed action, takes the verify-email action if the
 * current destination has it, and finishes the activity. On failure it shows an error result
 * dialog whose first button is wired to a SignUpTermsCallback for this fragment.
 */
package app.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.util.FormatUtils;
import app.dialog.listeners.ResultDialogFragment;
import app.common.livedata.DialogTimer;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.login.fragment.SignUpTermsConditionsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpResultObserver implements Observer {
    public final SignUpTermsConditionsFragment fragment;

    public SignUpResultObserver(SignUpTermsConditionsFragment signUpTermsConditionsFragment) {
        this.fragment = signUpTermsConditionsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SignUpTermsConditionsFragment signUpTermsConditionsFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int i = SignUpTermsConditionsFragment.REQUEST_CODE_NONE;
        Intrinsics.checkNotNullParameter(signUpTermsConditionsFragment, "this$0");
        // Closing the loading dialog first means it disappears whatever the outcome, and this step
        // is skipped when the fragment has none.
        DialogTimer dialogTimer = signUpTermsConditionsFragment.loadingDialog;
        if (dialogTimer != null) {
            dialogTimer.dismiss();
        }
        // A null result throws here before either branch runs.
        Intrinsics.checkNotNullExpressionValue(bool, "result");
        if (bool.booleanValue()) {
            Context context = signUpTermsConditionsFragment.getContext();
            if (context != null) {
                // The broadcast is sent only while the fragment is attached to a context. It goes
                // out before navigation, so it is sent even when the verify-email action is
                // unavailable.
                context.sendBroadcast(new Intent("com.Zaltalin.TgApp.NAV_TO_HOME"));
            }
            NavController navController = signUpTermsConditionsFragment.navController;
            // navController is late-initialised. If it was never set, the else branch throws
            // UninitializedPropertyAccessException after the broadcast has already gone out, and
            // neither navigation nor finish happens.
            if (navController != null) {
                Intrinsics.checkNotNullParameter(navController, "<this>");
                NavDestination currentDestination = navController.getCurrentDestination();
                if (currentDestination != null && currentDestination.getAction(R.id.action_to_sign_up_verify_email) != null) {
                    FormatUtils.navigateTo(navController, R.id.action_to_sign_up_verify_email, null);
                }
                // The activity is finished whether or not the navigation ran.
                Activity activity = signUpTermsConditionsFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
        } else {
            String string = signUpTermsConditionsFragment.getString(R.string.txt_ops);
            String string2 = signUpTermsConditionsFragment.getString(R.string.txt_something_didnt_go_well);
            TypeResultScreen typeResultScreen = TypeResultScreen.DOUBLE_TEXT;
            LevelResultScreen levelResultScreen = LevelResultScreen.ERROR;
            String string3 = signUpTermsConditionsFragment.getString(R.string.txt_not_create_account);
            String string4 = signUpTermsConditionsFragment.getString(R.string.msg_remember_connection_status);
            String string5 = signUpTermsConditionsFragment.getString(R.string.btn_txt_try_again);
            Long l = null;
            // The callback is attached as listener1, so the dialog's first button, which shows the
            // retry text, is handled by a callback built for this fragment.
            SignUpTermsCallback signUpTermsCallback = new SignUpTermsCallback(signUpTermsConditionsFragment);
            ResultData resultData = new ResultData();
            resultData.setTitle(string);
            resultData.setSubtitle(string2);
            resultData.setText1(string3);
            resultData.setText2(string4);
            resultData.setTextButton1(string5);
            resultData.setType(typeResultScreen);
            resultData.setLevel(levelResultScreen);
            resultData.setListener1(signUpTermsCallback);
            // The helper creates the dialog, and the data is then set on it explicitly. The
            // ERROR_SIGN_UP_DIALOG tag identifies the dialog in the parent fragment manager.
            ResultDialogFragment newResultDialog = FormatUtils.newResultDialogFragment(resultData, "resultData");
            newResultDialog.setResultData(resultData);
            newResultDialog.show(signUpTermsConditionsFragment.getParentFragmentManager(), "ERROR_SIGN_UP_DIALOG");
        }
    }
}
