/*
 * Handles the Boolean result of a logout requested from the main settings screen. Each emission
 * dismisses the fragment's loader. A true result sends a sign-off broadcast through the activity
 * and moves the NavController to the login destination. A false result shows an error
 * ResultDialogFragment on the parent fragment manager under the tag RESULT_LOGOUT.
 */
package app.settings.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.settings.ui.MainSettingsFragment;

import app.util.FormatUtils;
import app.dialog.listeners.ResultDialogFragment;
import app.common.livedata.DialogTimer;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutResultObserver implements Observer {
    public final MainSettingsFragment fragment;

    public LogoutResultObserver(MainSettingsFragment mainSettingsFragment) {
        this.fragment = mainSettingsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MainSettingsFragment mainSettingsFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int i = MainSettingsFragment.defaultValue;
        Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
        DialogTimer dialogTimer = mainSettingsFragment.loaderDialog;
        if (dialogTimer != null) {
            dialogTimer.dismiss();
        }
        // A null emission throws here, after the loader is already dismissed.
        Intrinsics.checkNotNullExpressionValue(bool, "result");
        if (bool.booleanValue()) {
            Activity activity = mainSettingsFragment.getActivity();
            if (activity != null) {
                // The intent carries only an action and no extras. It is skipped when the fragment
                // is detached, but the navigation below still runs.
                activity.sendBroadcast(new Intent("com.Zaltalin.TgApp.SIGN_OFF"));
            }
            NavController navController = mainSettingsFragment.navController;
            if (navController != null) {
                Intrinsics.checkNotNullParameter(navController, "<this>");
                NavDestination currentDestination = navController.getCurrentDestination();
                // The action is looked up on the current destination first, so navigation is
                // skipped quietly when that destination has no such action, for instance once an
                // earlier true result has already moved to login.
                if (currentDestination != null && currentDestination.getAction(R.id.action_navigate_login) != null) {
                    FormatUtils.navigateTo(navController, R.id.action_navigate_login, null);
                    return;
                }
                return;
            }
            // A null navController means the fragment's lateinit property was never set; this call
            // throws, so the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        ResultData resultData = new ResultData();
        resultData.setTitle(mainSettingsFragment.getString(R.string.txt_ops));
        resultData.setSubtitle(mainSettingsFragment.getString(R.string.txt_something_didnt_go_well));
        // The first text is set to an empty string, so only the second text carries a message.
        resultData.setText1("");
        resultData.setText2(mainSettingsFragment.getString(R.string.txt_password_update_error_message_2));
        resultData.setTextButton1(mainSettingsFragment.getString(R.string.btn_txt_try_again));
        resultData.setType(TypeResultScreen.DOUBLE_TEXT);
        resultData.setLevel(LevelResultScreen.ERROR);
        Intrinsics.checkNotNullParameter(resultData, "resultData");
        ResultDialogFragment resultDialogFragment = new ResultDialogFragment();
        resultDialogFragment.setResultData(resultData);
        resultDialogFragment.show(mainSettingsFragment.getParentFragmentManager(), "RESULT_LOGOUT");
    }
}
