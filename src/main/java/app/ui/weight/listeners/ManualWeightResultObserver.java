/*
 * Reacts to the Boolean outcome of saving a manual weight entry. On true it navigates to the
 * health test activity with arguments for the weighing history, then finishes the current
 * activity. On false it shows an error dialog with a retry button and hides the loading overlay. A
 * null value throws before either branch.
 */
package app.ui.weight.listeners;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.navigation.NavController;

import app.dialog.listeners.ResultDialogFragment;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments;
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType;
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment;

import androidx.lifecycle.Observer;

import java.io.Serializable;

public final class ManualWeightResultObserver implements Observer {

    public final ManualRegisterWeightFragment fragment;

    @Override
    public final void onChanged(Object value) {
        ManualRegisterWeightFragment this$0 = this.fragment;
        // The Observer is raw, so the value arrives as Object and is cast here; a value that is
        // not a Boolean throws ClassCastException.
        Boolean it = (Boolean) value;
        int DEFAULT_VALUE = ManualRegisterWeightFragment.DEFAULT_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "result");
        // Unboxing happens only after the null check, so a null value fails with that named check
        // and not with a bare unboxing error.
        if (it) {
            NavController navController = this$0.navController;
            // A null navController fails here through throwUninitializedPropertyAccessException, which reports the uninitialised
            // property before the throw.
            if (navController == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            HealthTestArguments healthTestArguments =
                    new HealthTestArguments(
                            null,
                            ProgressProfileOptionsType.WEIGING_HISTORY
                    );

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(healthTestArguments, "healthTestArguments");

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navController, "<this>");
            androidx.navigation.NavDestination currentDestination = navController.getCurrentDestination();
            // Navigate only when the current destination offers this action
            if ((currentDestination != null &&
                    currentDestination.getAction(R.id.action_to_nav_to_health_test_activity) != null)) {
                Bundle bundle = new Bundle();
                // The check is on a fixed class, so every call takes the same branch. Parcelable
                // comes first and Serializable is the fallback; a type with neither throws
                // UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(HealthTestArguments.class)) {
                    bundle.putParcelable("healthTestArguments", healthTestArguments);
                } else {
                    if (!Serializable.class.isAssignableFrom(HealthTestArguments.class)) {
                        throw new UnsupportedOperationException(kotlin.jvm.internal.Intrinsics.stringPlus(HealthTestArguments.class.getName(),
                                " must implement Parcelable or Serializable or must be an Enum."));
                    }
                    bundle.putSerializable("healthTestArguments", (Serializable) (Object) healthTestArguments);
                }
                navController.navigate(R.id.action_to_nav_to_health_test_activity, bundle, null);
            }
            // The activity finishes whether or not navigation happened, so if the action is
            // missing the screen simply closes.
            Activity it3 = this$0.getActivity();
            if (it3 != null) {
                it3.finish();
            }
        } else {
            // Unlike the sync error dialog in WeightDetailsSyncObserver, this one sets no
            // cancelable flag and no close action, so those keep ResultData's defaults; the retry
            // button goes to ManualRegisterConfirmListener.
            ResultData data = new ResultData();
            data.setTitle(this$0.getString(R.string.txt_ops));
            data.setSubtitle(this$0.getString(R.string.txt_something_didnt_go_well));
            data.setText1(this$0.getString(R.string.msg_impossible_to_perform_the_action));
            data.setText2(this$0.getString(R.string.msg_remember_connection_status));
            data.setTextButton1(this$0.getString(R.string.btn_txt_try_again));
            data.setType(TypeResultScreen.DOUBLE_TEXT);
            data.setLevel(LevelResultScreen.ERROR);
            data.setListener1(new ManualRegisterConfirmListener(this$0));
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "resultData");
            ResultDialogFragment resultDialog = new ResultDialogFragment();
            resultDialog.setResultData(data);
            // Once the dialog is shown, the frame_loading overlay is set to GONE; the true branch
            // never hides it and finishes the activity instead.
            resultDialog.show(this$0.getChildFragmentManager(), "RESULT_ERROR_MANUAL_WEIGHT");
            ((FrameLayout) this$0.findViewCached(R.id.frame_loading)).setVisibility(View.GONE);
        }
    }

    public ManualWeightResultObserver(final ManualRegisterWeightFragment fragment) {
        this.fragment = fragment;
    }

}
