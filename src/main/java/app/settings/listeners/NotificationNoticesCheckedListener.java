/*
 * Switch handler that shows the loader dialog and then launches CheckWantPollsCoroutine in the
 * view model's scope with the new checked state. NotificationNoticesToastObserver dismisses the
 * same loaderDialog when a message arrives.
 */
package app.settings.listeners;

import androidx.lifecycle.ViewModelKt;
import android.widget.CompoundButton;

import com.zalnerix.settings.ui.NotificationNoticesSettingsFragment;

import app.common.livedata.DialogTimer;
import app.settings.viewmodel.CheckWantPollsCoroutine;
import app.settings.viewmodel.NotificationNoticesSettingsViewModel;
import app.core.coroutines.CoroutineUtils;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationNoticesCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationNoticesSettingsFragment fragment;

    public NotificationNoticesCheckedListener(NotificationNoticesSettingsFragment notificationNoticesSettingsFragment) {
        this.fragment = notificationNoticesSettingsFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        NotificationNoticesSettingsFragment notificationNoticesSettingsFragment = this.fragment;
        int defaultValue = NotificationNoticesSettingsFragment.defaultValue;
        Intrinsics.checkNotNullParameter(notificationNoticesSettingsFragment, "this$0");
        DialogTimer dialogTimer = notificationNoticesSettingsFragment.loaderDialog;
        if (dialogTimer != null) {
            // The loader is shown before the coroutine starts, so it is already on screen when
            // work begins.
            dialogTimer.show();
        }
        NotificationNoticesSettingsViewModel viewModel = notificationNoticesSettingsFragment.getViewModel();
        // The coroutine runs in viewModelScope, so it outlives the fragment's view and ends only
        // when the view model is cleared. isChecked is captured when the switch changes.
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), (scope, continuation) -> new CheckWantPollsCoroutine(viewModel, isChecked).execute(continuation));
    }
}
