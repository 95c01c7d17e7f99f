/*
 * Shows an explanatory dialog on the gender step about why personal data is requested. It builds
 * an InfoDataModel from four string resources (information label, requested-data heading,
 * explanation and acknowledgement button text) with a null fifth value, then shows an InfoDialog
 * carrying it.
 */
package app.login.ui;

import android.view.View;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel;
import com.zalnerix.login.fragment.StepsGenderFragment;

import app.dialog.listeners.InfoDialog;
import kotlin.jvm.internal.Intrinsics;

public final class GenderInfoClickListener implements View.OnClickListener {

    public final StepsGenderFragment fragment;

    public GenderInfoClickListener(StepsGenderFragment stepsGenderFragment) {
        this.fragment = stepsGenderFragment;
    }

    @Override
    public final void onClick(View view) {
        StepsGenderFragment stepsGenderFragment = this.fragment;
        int initialStep = StepsGenderFragment.initialStep;
        Intrinsics.checkNotNullParameter(stepsGenderFragment, "this$0");
        InfoDataModel infoDataModel = new InfoDataModel(stepsGenderFragment.getString(R.string.txt_information_label), stepsGenderFragment.getString(R.string.txt_requested_data), stepsGenderFragment.getString(R.string.txt_requested_data_explain), stepsGenderFragment.getString(R.string.txt_i_understand), null);
        Intrinsics.checkNotNullParameter(infoDataModel, "infoDataModel");
        InfoDialog infoDialog = new InfoDialog();
        infoDialog.setInfoData(infoDataModel);
        // Using the child fragment manager ties the dialog to this fragment, and the tag
        // INFO_DATA_REQUEST identifies it within that manager.
        infoDialog.show(stepsGenderFragment.getChildFragmentManager(), "INFO_DATA_REQUEST");
    }
}
