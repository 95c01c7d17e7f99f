package app.diet.intake;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a row tap to the listener with the holder's adapter position at tap time.
 */
public final class IntakeItemClickListener implements View.OnClickListener {
    public final IntakeListener listener;

    public final IntakeViewHolder holder;

    public IntakeItemClickListener(IntakeListener listener, IntakeViewHolder holder) {
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        IntakeListener intakeListener = this.listener;
        IntakeViewHolder intakeViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(intakeListener, "$listener");
        Intrinsics.checkNotNullParameter(intakeViewHolder, "this$0");
        // The value is read on each tap, not stored when binding, so it follows the holder if it
        // is rebound.
        intakeListener.onIntakeClicked(intakeViewHolder.getAdapterPosition());
    }
}
