package app.login.ui;

import androidx.lifecycle.ViewModelKt;
import android.view.View;

import com.zalnerix.common.entities.api.CentersData;
import com.zalnerix.login.fragment.SelectorCenterFragment;

import app.common.livedata.DialogTimer;
import app.core.coroutines.CoroutineUtils;
import app.login.viewmodel.CenterSelectorViewModel;
import app.login.viewmodel.UserSettingsLoader;
import kotlin.jvm.internal.Intrinsics;

/**
 * This is a click listener implementation for the save center button on the SelectorCenterFragment.
 * When triggered, the listener will show a loading dialog and retrieve the selected center from the
 * CenterSelectorViewModel.
 * If the selected center is not null, it is saved through the centers repository and the
 * UserSettingsLoader is launched in a coroutine on the view model's scope.
 */
public final class SelectorCenterSaveClickListener implements View.OnClickListener {
    public final SelectorCenterFragment fragment;

    @Override
    public final void onClick(View view) {
        SelectorCenterFragment selectorCenterFragment = this.fragment;
        int i = SelectorCenterFragment.REQUEST_CODE_NONE;

        Intrinsics.checkNotNullParameter(selectorCenterFragment, "this$0");
        DialogTimer dialogTimer = selectorCenterFragment.loadingDialog;
        // The dialog is shown even when no center is selected, and nothing here dismisses it in
        // that case.
        if (dialogTimer != null) {
            dialogTimer.show();
        }
        CenterSelectorViewModel viewModel = selectorCenterFragment.getViewModel();
        CentersData centersData = viewModel.getSelectedCenter();
        if (centersData != null) {
            // The center is saved before the settings load starts.
            viewModel.getCentersRepository().saveSelectedCenter(centersData);
            CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), (scope, continuation) -> new UserSettingsLoader(viewModel).invoke(continuation));
        }
    }

    public SelectorCenterSaveClickListener(SelectorCenterFragment selectorCenterFragment) {
        this.fragment = selectorCenterFragment;
    }
}
