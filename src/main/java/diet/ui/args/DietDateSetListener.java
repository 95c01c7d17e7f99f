/*
 * Handles the date picked in a date dialog on the diet-generation form. It builds a Date from the
 * picked year, month and day and formats it with the regional date pattern from settings. It then
 * compares that date with today, both cut to what the pattern keeps. A date before today clears
 * the field's error, fills the field and re-runs the form validation. Today or a later date still
 * fills the field but marks the layout with an error, and validation is not re-run.
 */
package diet.ui.args;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.be24fit.R;
import com.zalnerix.diet.ui.fragments.GenerateDietFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DietDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final GenerateDietFragment fragment;

    public DietDateSetListener(GenerateDietFragment generateDietFragment) {
        this.fragment = generateDietFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        try {
            GenerateDietFragment generateDietFragment = this.fragment;
            Calendar instance = Calendar.getInstance();
            // The month from the picker is zero-based, matching Calendar.
            instance.set(Calendar.YEAR, year);
            instance.set(Calendar.MONTH, month);
            instance.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            Date time = instance.getTime();
            // The pattern is read once here for formatting and again just below for parsing, so
            // both sides of the comparison use the same layout.
            String date = generateDietFragment.getViewModel().getSettingsRepository().getRegionalConfiguration().getDate();
            // The pattern string is the region's date pattern, so the field shows the same layout
            // as the rest of the screen.
            String format = new SimpleDateFormat(date, Locale.getDefault()).format(time);
            String date2 = generateDietFragment.getViewModel().getSettingsRepository().getRegionalConfiguration().getDate();
            // Today is formatted and parsed back, as the chosen date is, so the time of day is
            // dropped before comparing: with a day-month-year pattern, a date picked today parses
            // to the same midnight as today, is not strictly earlier, and is rejected.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(date2, Locale.getDefault());
            // The chosen date is only accepted when it lies before today
            if (simpleDateFormat.parse(format).getTime() < simpleDateFormat.parse(simpleDateFormat.format(Calendar.getInstance().getTime())).getTime()) {
                ((TextInputLayout) generateDietFragment.findViewCached(R.id.et_date_layout)).setError(null);
                ((TextInputLayout) generateDietFragment.findViewCached(R.id.et_date_layout)).setErrorEnabled(false);
                ((TextInputEditText) generateDietFragment.findViewCached(R.id.et_date_information)).setText(format);
                generateDietFragment.validateInputs();
                return;
            }
            // The rejected date stays in the field so the user can see it, while the layout shows
            // the birthday-question message as its error.
            TextInputLayout textInputLayout = (TextInputLayout) generateDietFragment.findViewCached(R.id.et_date_layout);
            String string = generateDietFragment.getString(R.string.txt_date_of_birthday_question_right);
            textInputLayout.setError(string);
            ((TextInputEditText) generateDietFragment.findViewCached(R.id.et_date_information)).setText(format);
        } catch (ParseException e) {
            // A ParseException occurs only if the text cannot be read back with the same pattern,
            // and it reaches the caller unchanged.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The declared RuntimeException return type lets callers write throw rethrow(e), so the
        // compiler sees that branch end; the method itself never returns normally.
        throw (T) thrown;
    }
}
