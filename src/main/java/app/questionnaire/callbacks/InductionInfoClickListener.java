/*
 * On tap, shows an InfoDialog filled with four of the fragment's strings, whose button runs an
 * InductionFormLoadingListener built for this fragment.
 */
package app.questionnaire.callbacks;

import android.view.View;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel;
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment;

import app.dialog.listeners.InfoDialog;

import kotlin.jvm.internal.Intrinsics;

public final class InductionInfoClickListener implements View.OnClickListener {
    public final InductionFormFragment fragment;

    public InductionInfoClickListener(InductionFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        InductionFormFragment fragment = this.fragment;
        int defaultResult = InductionFormFragment.defaultResult;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Every field starts unset; each is set just below.
        InfoDataModel data = new InfoDataModel();
        data.setTitle(fragment.getString(R.string.txt_all_ready));
        data.setSubtitle(fragment.getString(R.string.txt_we_are_done));
        data.setMessage(fragment.getString(R.string.msg_txt_induction_finished));
        data.setTextButton(fragment.getString(R.string.btn_txt_yes));
        // The listener is built with this fragment, so pressing the dialog button hands control
        // back to the fragment through InductionFormLoadingListener.
        data.setListener(new InductionFormLoadingListener(fragment));
        Intrinsics.checkNotNullParameter(data, "infoDataModel");
        InfoDialog dial = new InfoDialog();
        dial.setInfoData(data);
        // Showing the dialog through the child fragment manager ties it to this fragment, so it is
        // torn down along with the fragment. The tag is empty.
        dial.show(fragment.getChildFragmentManager(), "");
    }
}
