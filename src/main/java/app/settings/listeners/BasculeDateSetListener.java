/*
 * Receives the date picked in a DatePickerDialog and writes it into the fragment's date text
 * field. The date is formatted with the regional date pattern from the settings repository. The
 * pattern is fetched on every pick, so a changed regional setting takes effect on the next one.
 */
package app.settings.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.be24fit.R;
import com.zalnerix.settings.ui.BasculeConfigFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class BasculeDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final BasculeConfigFragment fragment;

    public BasculeDateSetListener(BasculeConfigFragment basculeConfigFragment) {
        this.fragment = basculeConfigFragment;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        BasculeConfigFragment basculeConfigFragment = this.fragment;
        int requestCode = BasculeConfigFragment.requestCode;
        Intrinsics.checkNotNullParameter(basculeConfigFragment, "this$0");
        // The view found under this id must be a TextInputEditText, or the cast throws
        // ClassCastException.
        EditText editText = (TextInputEditText) basculeConfigFragment.findCachedView(R.id.et_date_information);
        // Only the year, month and day are replaced below, so the time of day stays the current
        // one.
        Calendar instance = Calendar.getInstance();
        // The month is zero-based, as DatePicker reports it, so no offset is applied.
        instance.set(Calendar.YEAR, year);
        instance.set(Calendar.MONTH, month);
        instance.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        Date time = instance.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "getInstance().apply {\n  \u2026                   }.time");
        // This must be a valid SimpleDateFormat pattern, because an invalid one throws
        // IllegalArgumentException when the formatter is built.
        String date = basculeConfigFragment.getViewModel().getSettingsRepository().getRegionalConfiguration().getDate();
        Intrinsics.checkNotNullParameter(time, "date");
        Intrinsics.checkNotNullParameter(date, "format");
        // With year 1990, month 4, day 17 and a pattern of dd/MM/yyyy, the field shows 17/05/1990.
        editText.setText(new SimpleDateFormat(date, Locale.getDefault()).format(time));
    }
}
