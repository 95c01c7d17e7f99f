/*
 * Opens a date picker in the StyleDatePicker theme when the birthday field is tapped. The picker
 * starts on the current date.
 */
package app.login.ui;

import android.app.DatePickerDialog;
import android.view.View;

import com.proyecto.be24fit.R;
import com.zalnerix.login.fragment.StepsDateBirthdayFragment;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class BirthdayPickerClickListener implements View.OnClickListener {
    public final StepsDateBirthdayFragment fragment;

    public BirthdayPickerClickListener(StepsDateBirthdayFragment stepsDateBirthdayFragment) {
        this.fragment = stepsDateBirthdayFragment;
    }

    @Override
    public final void onClick(View view) {
        StepsDateBirthdayFragment stepsDateBirthdayFragment = this.fragment;
        int i = StepsDateBirthdayFragment.REQUEST_CODE_NONE;
        Intrinsics.checkNotNullParameter(stepsDateBirthdayFragment, "this$0");
        // Calendar.getInstance uses the device's default time zone and locale, so the starting
        // date is the local date at the moment of the tap. The picker does not start from a date
        // the user entered earlier.
        Calendar instance = Calendar.getInstance();
        // The month is zero-based; the fragment receives the chosen date.
        new DatePickerDialog(stepsDateBirthdayFragment.requireContext(), R.style.StyleDatePicker, stepsDateBirthdayFragment, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH)).show();
    }
}
