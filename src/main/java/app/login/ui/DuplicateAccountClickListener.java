/*
 * Continues login with the account the user picked from the duplicate accounts. It shows the
 * fragment's DialogTimer and stores the account and its center through the view model's login and
 * centers repositories. It then starts loading user settings in a coroutine bound to the view
 * model's scope.
 */
package app.login.ui;

import android.view.View;

import com.zalnerix.common.entities.api.CentersData;
import com.zalnerix.common.entities.api.login.DuplicateAccount;
import com.zalnerix.login.fragment.AccountSelectorFragment;

import androidx.lifecycle.ViewModelKt;

import app.common.livedata.DialogTimer;
import app.login.viewmodel.GetUserSettingsCoroutineKt;
import app.core.coroutines.CoroutineUtils;
import app.login.viewmodel.AccountSelectorViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class DuplicateAccountClickListener implements View.OnClickListener {
    public final AccountSelectorFragment fragment;

    public DuplicateAccountClickListener(AccountSelectorFragment accountSelectorFragment) {
        this.fragment = accountSelectorFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        DuplicateAccount selectedAccount = this.fragment.selectedAccount;
        // With no account picked yet the tap does nothing, and no dialog is shown.
        if (selectedAccount != null) {
            this.fragment.getFragmentNavigator().show();
            AccountSelectorViewModel getAccountViewModel = this.fragment.getAccountViewModel();
            Objects.requireNonNull(getAccountViewModel);
            Intrinsics.checkNotNullParameter(selectedAccount, "duplicateAccount");
            getAccountViewModel.getLoginRepository().saveAccount(selectedAccount);
            // Only the center id and name come from the account; the other two CentersData fields
            // are null.
            getAccountViewModel.getCentersRepository().saveSelectedCenter(new CentersData(selectedAccount.getCenterId(), selectedAccount.getCenterName(), null, null));
            // This is launched last, after both saves have been issued. Because it runs in
            // viewModelScope, it is cancelled when the view model is cleared.
            CoroutineUtils.launch(ViewModelKt.getViewModelScope(getAccountViewModel), (scope, continuation) -> GetUserSettingsCoroutineKt.getUserSettingsCoroutine(getAccountViewModel, continuation));
        }
    }
}
