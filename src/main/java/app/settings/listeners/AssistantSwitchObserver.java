/*
 * Receives the Boolean result of an assistant setting change and hides the loading dialog that
 * AssistantToggleListener showed when the change began. It then brings the assistant switch in
 * line with that result: on success it reads the stored onboarding flag, and on failure it flips
 * the switch back and shows an error toast.
 */
package app.settings.listeners;

import androidx.lifecycle.Observer;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import app.common.livedata.DialogTimer;
import app.settings.viewmodel.AssistantConfigViewModel;
import com.proyecto.be24fit.R;
import com.zalnerix.settings.ui.AssistantConfigFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AssistantSwitchObserver implements Observer {
    public final AssistantConfigFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        AssistantConfigFragment assistantConfigFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int requestCode = AssistantConfigFragment.requestCode;
        Intrinsics.checkNotNullParameter(assistantConfigFragment, "this$0");
        DialogTimer dialogTimer = assistantConfigFragment.fragmentAdapter;
        // The dialog field may be null, and then there is nothing to dismiss.
        if (dialogTimer != null) {
            dialogTimer.dismiss();
        }
        Intrinsics.checkNotNullExpressionValue(bool, "result");
        // On success the switch is set from the repository's stored isActiveOnBoarding value
        // rather than left as the user put it, so the screen shows what was actually saved.
        if (bool.booleanValue()) {
            SwitchCompat switchCompat = (SwitchCompat) assistantConfigFragment.findCachedView(R.id.switch_assistant_config);
            AssistantConfigViewModel viewModel = assistantConfigFragment.getViewModel();
            switchCompat.setChecked(viewModel.getSettingsRepository().getMemberPermission().isActiveOnBoarding());
            return;
        }
        // The change failed: revert the switch and report the error.
        SwitchCompat switchCompat2 = (SwitchCompat) assistantConfigFragment.findCachedView(R.id.switch_assistant_config);
        // setChecked notifies any checked-change listener on the switch whenever the state really
        // changes, so this revert can reach such a listener too.
        switchCompat2.setChecked(!((SwitchCompat) assistantConfigFragment.findCachedView(R.id.switch_assistant_config)).isChecked());
        Toast.makeText(assistantConfigFragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
    }

    public AssistantSwitchObserver(AssistantConfigFragment assistantConfigFragment) {
        this.fragment = assistantConfigFragment;
    }
}
