/*
 * Opens a date picker for the manual weight form, starting it on the date already typed in the
 * date field. The field's text is parsed with the regional date pattern from the settings
 * repository, and today is the fallback. The picker reports the chosen date to the listener
 * returned by the fragment's getDateSetListener.
 */
package app.ui.weight.listeners;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.be24fit.R;
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DatePickerClickListener implements View.OnClickListener {

    public final ManualRegisterWeightFragment fragment;

    @Override
    public final void onClick(View view) {
        try {
            ManualRegisterWeightFragment this$0 = this.fragment;
            int DEFAULT_VALUE = ManualRegisterWeightFragment.DEFAULT_VALUE;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

            Context context = this$0.getContext();
            // getContext is null when the fragment is not attached, and the click then does
            // nothing.
            if (context != null) {
                // The calendar starts at the current date and time and keeps them when parsing
                // gives no date.
                Calendar calendar = Calendar.getInstance();
                String date = String.valueOf(((TextInputEditText) this$0.findViewCached(R.id.et_date_information)).getText());
                String region = this$0.getViewModel().getSettingsRepository().getRegionalConfiguration().getDate();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "date");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(region, "format");
                // An empty or malformed field makes parse return null, so the picker still opens.
                Date result = new SimpleDateFormat(region, Locale.getDefault()).parse(date, new ParsePosition(0));
                if (result != null) {
                    calendar.setTime(result);
                }
                // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the month passes
                // through with no offset.
                DatePickerDialog datePicker = new DatePickerDialog(
                        context,
                        R.style.StyleDatePicker,
                        this$0.getDateSetListener(),
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                );
                datePicker.show();
            }
        } catch (Throwable thrown) {
            // Any throwable is rethrown unchanged, including an IllegalArgumentException from
            // SimpleDateFormat for an invalid regional pattern.
            throw sneakyThrow(thrown);
        }
    }


    public DatePickerClickListener(final ManualRegisterWeightFragment fragment) {
        this.fragment = fragment;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw; the method never returns.
        throw (T) thrown;
    }

}
