/*
 * Reacts to the assistant switch being toggled. It shows the loading dialog and passes the new
 * checked state to the view model's changeAssistantConfig. AssistantSwitchObserver dismisses the
 * same dialog when it receives the result.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import app.common.livedata.DialogTimer;
import app.settings.viewmodel.AssistantConfigViewModel;
import com.zalnerix.settings.ui.AssistantConfigFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AssistantToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AssistantConfigFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AssistantConfigFragment assistantConfigFragment = this.fragment;
        int requestCode = AssistantConfigFragment.requestCode;
        Intrinsics.checkNotNullParameter(assistantConfigFragment, "this$0");
        DialogTimer dialogTimer = assistantConfigFragment.fragmentAdapter;
        // The dialog is shown before the request starts so it covers the whole change; a null
        // dialog is skipped.
        if (dialogTimer != null) {
            dialogTimer.show();
        }
        AssistantConfigViewModel viewModel = assistantConfigFragment.getViewModel();
        Objects.requireNonNull(viewModel);
        viewModel.changeAssistantConfig(isChecked);
    }

    public AssistantToggleListener(AssistantConfigFragment assistantConfigFragment) {
        this.fragment = assistantConfigFragment;
    }
}
