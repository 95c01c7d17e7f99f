/*
 * Starts sign-off from the main settings screen. It shows the loader dialog, logs the
 * cerrar_sesion analytics event, and then launches a SignOffCoroutine in the view model's scope.
 */
package app.settings.listeners;

import androidx.lifecycle.ViewModelKt;
import android.content.Context;
import android.view.View;

import app.common.livedata.DialogTimer;
import app.core.coroutines.CoroutineUtils;
import app.settings.viewmodel.SettingsViewModel;
import app.settings.viewmodel.SignOffCoroutine;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalnerix.settings.ui.MainSettingsFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutClickListener implements android.view.View.OnClickListener {
    public final MainSettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        MainSettingsFragment mainSettingsFragment = this.fragment;
        int defaultValue = MainSettingsFragment.defaultValue;
        Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
        DialogTimer dialogTimer = mainSettingsFragment.loaderDialog;
        // The loader is shown first so it covers the sign-off; nothing in this listener dismisses
        // it.
        if (dialogTimer != null) {
            dialogTimer.show();
        }
        Context requireContext = mainSettingsFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Intrinsics.checkNotNullParameter(requireContext, "context");
        Intrinsics.checkNotNullParameter("cerrar_sesion", "event");
        FirebaseAnalytics.getInstance(requireContext).logEvent("cerrar_sesion", null);
        SettingsViewModel viewModel = mainSettingsFragment.getViewModel();
        Objects.requireNonNull(viewModel);
        // viewModelScope ties the sign-off to the view model, so it is cancelled when the view
        // model is cleared rather than when the view goes away; onClick returns without waiting
        // for it.
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), (scope, continuation) -> new SignOffCoroutine(viewModel).execute(continuation));
    }

    public LogoutClickListener(MainSettingsFragment mainSettingsFragment) {
        this.fragment = mainSettingsFragment;
    }
}
