/*
 * Handles the Boolean result of a language save. It first dismisses the loader dialog, the same
 * fragmentAdapter that ChangeLanguageSaveListener shows. On success it sends a broadcast with a
 * fixed intent action, navigates to home and finishes the activity. On failure it shows an error
 * result dialog with a retry button.
 */
package app.settings.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavController;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.settings.ui.ChangeLanguageFragment;

import app.dialog.listeners.ResultDialogFragment;
import app.common.livedata.DialogTimer;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeLanguageResultObserver implements Observer {
    public final ChangeLanguageFragment fragment;

    public ChangeLanguageResultObserver(ChangeLanguageFragment changeLanguageFragment) {
        this.fragment = changeLanguageFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ChangeLanguageFragment changeLanguageFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int requestCode = ChangeLanguageFragment.requestCode;
        Intrinsics.checkNotNullParameter(changeLanguageFragment, "this$0");
        DialogTimer dialogTimer = changeLanguageFragment.fragmentAdapter;
        // The loader is dismissed before the result is checked, so it closes on both success and
        // failure.
        if (dialogTimer != null) {
            dialogTimer.dismiss();
        }
        // A null emission throws here, after the loader has already been dismissed.
        Intrinsics.checkNotNullExpressionValue(bool, "result");
        if (bool.booleanValue()) {
            Activity activity = changeLanguageFragment.getActivity();
            if (activity != null) {
                // The broadcast is sent before navigating and finishing, while the activity is
                // still available to send it.
                activity.sendBroadcast(new Intent("com.Zaltalin.TgApp.SIGN_OFF"));
            }
            NavController navController = changeLanguageFragment.navController;
            if (navController != null) {
                // The home destination is pushed before finish() is called, so navigation runs
                // while the activity is still alive.
                navController.navigate(R.id.action_navigate_home, new Bundle(), null);
                Activity activity2 = changeLanguageFragment.getActivity();
                if (activity2 != null) {
                    activity2.finish();
                    return;
                }
                return;
            }
            // Reached only when navController was never assigned. The broadcast has already gone
            // out, but no navigation or finish happens.
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        // A new dialog is built on each failure. Reusing the same tag does not prevent a second
        // dialog from being added if failures repeat.
        ResultData resultData = new ResultData();
        resultData.setTitle(changeLanguageFragment.getString(R.string.txt_ops));
        resultData.setSubtitle(changeLanguageFragment.getString(R.string.txt_something_didnt_go_well));
        resultData.setText1(changeLanguageFragment.getString(R.string.msg_remember_connection_status));
        resultData.setTextButton1(changeLanguageFragment.getString(R.string.btn_txt_try_again));
        resultData.setType(TypeResultScreen.DOUBLE_TEXT);
        resultData.setLevel(LevelResultScreen.ERROR);
        Intrinsics.checkNotNullParameter(resultData, "resultData");
        ResultDialogFragment resultDialogFragment = new ResultDialogFragment();
        resultDialogFragment.setResultData(resultData);
        // The dialog is attached to the child fragment manager, so it belongs to this fragment
        // rather than to the activity.
        resultDialogFragment.show(changeLanguageFragment.getChildFragmentManager(), "ChangeLanguageError");
    }
}
