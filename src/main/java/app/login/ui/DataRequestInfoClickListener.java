/*
 * Shows an information dialog about the personal data the birthday step asks for. The dialog is
 * built from four of the fragment's string resources.
 */
package app.login.ui;

import android.view.View;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel;
import com.zalnerix.login.fragment.StepsDateBirthdayFragment;

import app.dialog.listeners.InfoDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DataRequestInfoClickListener implements View.OnClickListener {
    public final StepsDateBirthdayFragment fragment;

    public DataRequestInfoClickListener(StepsDateBirthdayFragment stepsDateBirthdayFragment) {
        this.fragment = stepsDateBirthdayFragment;
    }

    @Override
    public final void onClick(View view) {
        StepsDateBirthdayFragment stepsDateBirthdayFragment = this.fragment;
        int i = StepsDateBirthdayFragment.REQUEST_CODE_NONE;
        Intrinsics.checkNotNullParameter(stepsDateBirthdayFragment, "this$0");
        // The four strings fill the model's first four constructor arguments in the order shown,
        // and the fifth argument is left null.
        InfoDataModel infoDataModel = new InfoDataModel(stepsDateBirthdayFragment.getString(R.string.txt_information_label), stepsDateBirthdayFragment.getString(R.string.txt_requested_data), stepsDateBirthdayFragment.getString(R.string.txt_requested_data_explain), stepsDateBirthdayFragment.getString(R.string.txt_i_understand), null);
        Intrinsics.checkNotNullParameter(infoDataModel, "infoDataModel");
        InfoDialog infoDialog = new InfoDialog();
        infoDialog.setInfoData(infoDataModel);
        // The dialog is added to the parent fragment manager, the same manager that holds this
        // fragment, under the tag INFO_DATA_REQUEST. The dialog can be found again by that tag.
        infoDialog.show(stepsDateBirthdayFragment.getParentFragmentManager(), "INFO_DATA_REQUEST");
    }
}
