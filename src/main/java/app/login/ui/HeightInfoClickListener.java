/*
 * Shows the same data-request explanation as GenderInfoClickListener, but from the height step. It
 * fills an InfoDataModel with the information label, requested-data heading, explanation and
 * acknowledgement text, leaves the fifth value null, and shows an InfoDialog with it.
 */
package app.login.ui;

import android.view.View;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel;
import com.zalnerix.login.fragment.StepsHeightFragment;

import app.dialog.listeners.InfoDialog;
import kotlin.jvm.internal.Intrinsics;

public final class HeightInfoClickListener implements View.OnClickListener {

    public final StepsHeightFragment fragment;

    public HeightInfoClickListener(StepsHeightFragment stepsHeightFragment) {
        this.fragment = stepsHeightFragment;
    }

    @Override
    public final void onClick(View view) {
        StepsHeightFragment stepsHeightFragment = this.fragment;
        int initialStep = StepsHeightFragment.initialStep;
        Intrinsics.checkNotNullParameter(stepsHeightFragment, "this$0");
        InfoDataModel infoDataModel = new InfoDataModel(stepsHeightFragment.getString(R.string.txt_information_label), stepsHeightFragment.getString(R.string.txt_requested_data), stepsHeightFragment.getString(R.string.txt_requested_data_explain), stepsHeightFragment.getString(R.string.txt_i_understand), null);
        Intrinsics.checkNotNullParameter(infoDataModel, "infoDataModel");
        InfoDialog infoDialog = new InfoDialog();
        infoDialog.setInfoData(infoDataModel);
        // The dialog is shown through the height fragment's child fragment manager under the tag
        // INFO_DATA_REQUEST, so it is scoped to that fragment rather than to the activity.
        infoDialog.show(stepsHeightFragment.getChildFragmentManager(), "INFO_DATA_REQUEST");
    }
}
