/*
 * Handles the Boolean outcome of syncing weight data on the weight details screen. It always
 * dismisses the fragment's DialogTimer first. On true it navigates to the health test activity
 * with weighing-history arguments and finishes the activity. On false it shows a non-cancelable
 * error dialog with a retry button and a close action; a null value throws after the dismissal.
 */
package app.ui.weight.listeners;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.common.livedata.DialogTimer;
import app.dialog.listeners.ResultDialogFragment;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments;
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType;
import com.zalnerix.health.ui.fragments.WeightDetailsFragment;

import androidx.lifecycle.Observer;

import java.io.Serializable;

public final class WeightDetailsSyncObserver implements Observer {

    public final WeightDetailsFragment fragment;

    @Override
    public final void onChanged(Object value) {
        WeightDetailsFragment this$0 = this.fragment;
        Boolean result = (Boolean) value;
        int defaultInt = WeightDetailsFragment.defaultInt;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

        // The dismissal comes before the null check, so the DialogTimer shown by
        // WeightDetailsCancelListener closes whatever the value is.
        DialogTimer pagerAdapter = this$0.pagerAdapter;
        if (pagerAdapter != null) {
            pagerAdapter.dismiss();
        }

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "result");
        if (result) {
            NavController navController = this$0.navController;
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

            NavDestination currentDestination = navController.getCurrentDestination();
            // Navigate only when the current destination offers this action
            if ((currentDestination != null &&
                    currentDestination.getAction(R.id.action_nav_to_health_test_activity) != null)) {
                Bundle bundle = new Bundle();
                // HealthTestArguments is a fixed class, so every call runs the same branch:
                // Parcelable first, then Serializable, otherwise UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(HealthTestArguments.class)) {
                    bundle.putParcelable("healthTestArguments", healthTestArguments);
                } else {
                    if (!Serializable.class.isAssignableFrom(HealthTestArguments.class)) {
                        throw new UnsupportedOperationException(kotlin.jvm.internal.Intrinsics.stringPlus(HealthTestArguments.class.getName(),
                                " must implement Parcelable or Serializable or must be an Enum."));
                    }
                    bundle.putSerializable("healthTestArguments", (Serializable) (Object) healthTestArguments);
                }
                navController.navigate(R.id.action_nav_to_health_test_activity, bundle, null);
            }
            // The activity finishes even when navigation was skipped.
            Activity it3 = this$0.getActivity();
            if (it3 != null) {
                it3.finish();
            }
        } else {
            ResultData data = new ResultData();

            data.setTitle(this$0.getString(R.string.txt_ops));
            data.setSubtitle(this$0.getString(R.string.txt_something_didnt_go_well));
            data.setText1(this$0.getString(R.string.txt_not_sync_data_weight));
            data.setText2(this$0.getString(R.string.txt_not_sync_data_weight_msg));
            data.setTextButton1(this$0.getString(R.string.btn_txt_try_again));
            data.setType(TypeResultScreen.DOUBLE_TEXT);
            data.setLevel(LevelResultScreen.ERROR);
            // Unlike the manual weight error dialog, this one sets cancelable to false and a close
            // action; retry goes to WeightDetailsConfirmListener and closing goes to
            // WeightDetailsCloseListener2.
            data.setCancelable(false);
            data.setListener1(new WeightDetailsConfirmListener(this$0));
            data.setCloseAction(new WeightDetailsCloseListener2(this$0));
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "resultData");
            ResultDialogFragment resultDialog = new ResultDialogFragment();
            resultDialog.setResultData(data);
            // The tag differs from the manual weight dialog's RESULT_ERROR_MANUAL_WEIGHT, so a
            // lookup by tag must use this exact string.
            resultDialog.show(this$0.getChildFragmentManager(), "dialog error sync");
        }
    }

    public WeightDetailsSyncObserver(final WeightDetailsFragment fragment) {
        this.fragment = fragment;
    }

}
