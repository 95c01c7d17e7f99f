/*
 * Switch handler that shows the loader dialog, stores the new state on the view model, and then
 * launches CheckNotificationCoroutine in the view model's scope with that state.
 */
package app.settings.listeners;

import androidx.lifecycle.ViewModelKt;
import android.widget.CompoundButton;

import com.zalnerix.settings.ui.NotificationNoticesSettingsFragment;

import app.common.livedata.DialogTimer;
import app.settings.viewmodel.CheckNotificationCoroutine;
import app.settings.viewmodel.NotificationNoticesSettingsViewModel;
import app.core.coroutines.CoroutineUtils;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationNoticesPreferenceListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationNoticesSettingsFragment fragment;

    public NotificationNoticesPreferenceListener(NotificationNoticesSettingsFragment notificationNoticesSettingsFragment) {
        this.fragment = notificationNoticesSettingsFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        NotificationNoticesSettingsFragment notificationNoticesSettingsFragment = this.fragment;
        int defaultValue = NotificationNoticesSettingsFragment.defaultValue;
        Intrinsics.checkNotNullParameter(notificationNoticesSettingsFragment, "this$0");
        DialogTimer dialogTimer = notificationNoticesSettingsFragment.loaderDialog;
        if (dialogTimer != null) {
            dialogTimer.show();
        }
        NotificationNoticesSettingsViewModel viewModel = notificationNoticesSettingsFragment.getViewModel();
        // Called synchronously before the launch, so the view model holds the new state before the
        // coroutine is even scheduled.
        viewModel.setEnabled(isChecked);
        // Runs in viewModelScope, so the work continues past the fragment's view and ends when the
        // view model is cleared.
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), (scope, continuation) -> new CheckNotificationCoroutine(viewModel, isChecked).execute(continuation));
    }
}
