/*
 * Reads hour, minute and second from the dialog's three number pickers, passes them to the
 * configured time listener, and then dismisses the dialog.
 */
package app.dialog.listeners;

import android.view.View;
import android.widget.NumberPicker;

import com.proyecto.be24fit.R;

public final class TimePickerConfirmClickListener implements View.OnClickListener {
    public final TimePickerConfigData data;
    public final TimeDurationPickerDialog dialog;

    public TimePickerConfirmClickListener(TimePickerConfigData data, TimeDurationPickerDialog dialog) {
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // requireView throws if the dialog has no view, and the listener is not null-checked, so
        // the data must carry one. The values go in hour, minute, second order.
        data.getListener().onTimeSelected(((NumberPicker) dialog.requireView().findViewById(R.id.numberPicker_hour)).getValue(),
                ((NumberPicker) dialog.requireView().findViewById(R.id.numberPicker_minute)).getValue(),
                ((NumberPicker) dialog.requireView().findViewById(R.id.numberPicker_second)).getValue());
        dialog.dismiss();
    }
}
