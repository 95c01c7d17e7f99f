/*
 * Checks the tapped radio button at once and reports its position to the selector listener 400 ms
 * later on the main thread, through a DelayedOptionSelector.
 */
package app.dialog.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

public final class RadioOptionClickListener implements View.OnClickListener {
    public final RadioButton radioButton;
    public final SingleSelectorDialog.SingleSelectorListener option;
    public final int position;

    public RadioOptionClickListener(RadioButton radioButton, SingleSelectorDialog.SingleSelectorListener option, int position) {
        this.radioButton = radioButton;
        this.option = option;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        radioButton.setChecked(true);
        // Each click posts a new task, so two quick taps report two selections, each 400 ms after
        // its own tap.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedOptionSelector(option, position), 400L);
    }
}
