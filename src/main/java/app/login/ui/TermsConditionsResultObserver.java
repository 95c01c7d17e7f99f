package app.login.ui;

import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.login.fragment.TermsConditionsFragment;

import app.dialog.listeners.ResultDialogFragment;
import app.common.livedata.DialogTimer;
import login.model.LoginDestination;
import app.login.viewmodel.TermsConditionsViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * This class is an Observer for a LiveData boolean object in the TermsConditionsFragment.
 * It is responsible for updating the UI and choosing the appropriate destination based on
 * the result of the LiveData object.
 * If the LiveData object is true, it will publish either the Induction or Home destination.
 * If the LiveData object is false, it will display an error message to the user.
 */
public final class TermsConditionsResultObserver implements Observer {
    public final TermsConditionsFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        TermsConditionsFragment termsConditionsFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int i = TermsConditionsFragment.initialStep;

        Intrinsics.checkNotNullParameter(termsConditionsFragment, "this$0");
        // The countdown dialog opened by the accept click is closed before either outcome.
        DialogTimer dialogTimer = termsConditionsFragment.countdownDialog;
        if (dialogTimer != null) {
            dialogTimer.dismiss();
        }

        // A null value fails this check and throws rather than being treated as false.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool) {
            TermsConditionsViewModel viewModel = termsConditionsFragment.getViewModel();
            // The home screen is chosen when onboarding is already answered or not active;
            // induction is chosen only when it is active and unanswered.
            if (viewModel.settings.getMemberPermission().isAnsweredOnBoarding() || !viewModel.settings.getMemberPermission().isActiveOnBoarding()) {
                // Setting the state triggers the navigation observer, which performs the actual
                // move.
                viewModel.uiState.setValue(LoginDestination.HOME);
            } else {
                viewModel.uiState.setValue(LoginDestination.INDUCTION);
            }
        } else {
            ResultData resultData = new ResultData();
            resultData.setTitle(termsConditionsFragment.getString(R.string.txt_ops));
            resultData.setSubtitle(termsConditionsFragment.getString(R.string.txt_something_didnt_go_well));
            resultData.setType(TypeResultScreen.DOUBLE_TEXT);
            resultData.setText1(termsConditionsFragment.getString(R.string.msg_remember_connection_status));
            resultData.setTextButton1(termsConditionsFragment.getString(R.string.btn_txt_try_again));
            resultData.setLevel(LevelResultScreen.ERROR);
            Intrinsics.checkNotNullParameter(resultData, "resultData");
            ResultDialogFragment resultDialogFragment = new ResultDialogFragment();
            resultDialogFragment.setResultData(resultData);
            resultDialogFragment.show(termsConditionsFragment.getParentFragmentManager(), "");
        }
    }

    public TermsConditionsResultObserver(TermsConditionsFragment termsConditionsFragment) {
        this.fragment = termsConditionsFragment;
    }
}
