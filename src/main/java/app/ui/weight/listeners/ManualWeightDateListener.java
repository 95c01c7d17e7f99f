/*
 * Writes the date chosen in the date picker into the manual weight form's date field and then
 * refreshes the save button. The date is formatted with the regional pattern from the settings
 * repository. DatePickerClickListener parses the field with that same pattern, so text written
 * here can preset the picker the next time it opens.
 */
package app.ui.weight.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.be24fit.R;
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ManualWeightDateListener implements DatePickerDialog.OnDateSetListener {

    public final ManualRegisterWeightFragment fragment;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        ManualRegisterWeightFragment this$0 = this.fragment;
        int DEFAULT_VALUE = ManualRegisterWeightFragment.DEFAULT_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

        TextInputEditText setDate = (TextInputEditText) this$0.findViewCached(R.id.et_date_information);
        // Only year, month and day are replaced, so the time of day stays at the moment of the
        // pick; it appears in the text only if the regional pattern has time fields.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        Date dateSelected = calendar.getTime();
        String region = this$0.getViewModel().getSettingsRepository().getRegionalConfiguration().getDate();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateSelected, "date");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(region, "format");
        setDate.setText(new SimpleDateFormat(region, Locale.getDefault()).format(dateSelected));
        // Called after setText, so it runs with the new date already in the field.
        this$0.updateSaveButtonState();
    }


    public ManualWeightDateListener(final ManualRegisterWeightFragment fragment) {
        this.fragment = fragment;
    }

}
