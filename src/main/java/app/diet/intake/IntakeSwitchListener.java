package app.diet.intake;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to the validation switch of an intake row by showing its progress bar and notifying the
 * listener.
 */
public final class IntakeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ProgressBar progressBar;

    public final IntakeListener listener;

    public final int position;

    public IntakeSwitchListener(ProgressBar progressBar, IntakeListener listener, int position) {
        this.progressBar = progressBar;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ProgressBar progressBar = this.progressBar;
        IntakeListener intakeListener = this.listener;
        int position = this.position;
        Intrinsics.checkNotNullParameter(intakeListener, "$listener");
        // The progress bar is shown first and then handed over, so the listener owns hiding it
        // when syncing ends.
        progressBar.setVisibility(View.VISIBLE);
        Intrinsics.checkNotNullExpressionValue(progressBar, "pbSync");
        intakeListener.onValidationChanged(position, isChecked, progressBar);
    }
}
