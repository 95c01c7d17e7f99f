/*
 * Opens a DatePickerDialog when clicked. The dialog starts at the birthdate stored in the given
 * BasculeConfig, or at today if that value does not parse. The chosen date goes to the fragment's
 * dateSetListener, so the fragment decides what to do with the result.
 */
package app.settings.listeners;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig;
import com.zalnerix.settings.ui.BasculeConfigFragment;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class BasculeBirthdatePickerListener implements View.OnClickListener {
    /**
     * Supplies the context, the dialog style and the date-set listener for each click.
     */
    public final BasculeConfigFragment fragment;
    /**
     * Read on every click for its birthdate string, so the dialog opens at the value this instance
     * holds at that moment.
     */
    public final BasculeConfig config;

    public BasculeBirthdatePickerListener(BasculeConfigFragment fragment, BasculeConfig config) {
        this.fragment = fragment;
        this.config = config;
    }

    @Override
    public final void onClick(View view) {
        try {
            BasculeConfigFragment basculeConfigFragment = this.fragment;
            BasculeConfig basculeConfig = this.config;
            int requestCode = BasculeConfigFragment.requestCode;
            Intrinsics.checkNotNullParameter(basculeConfigFragment, "this$0");
            Context context = basculeConfigFragment.getContext();
            // No context means the fragment is not attached, so the click is ignored and no dialog
            // is built.
            if (context != null) {
                Calendar instance = Calendar.getInstance();
                String birthdate = basculeConfig.getBirthdate();
                Intrinsics.checkNotNullParameter(birthdate, "date");
                Intrinsics.checkNotNullParameter("yyyy-MM-dd", "format");
                // The stored birthdate is in yyyy-MM-dd form; a value that does not parse gives
                // null.
                Date parse = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(birthdate, new ParsePosition(0));
                // Parsing with a ParsePosition returns null instead of throwing, so an empty or
                // malformed birthdate leaves the calendar at today. For "1990-05-17" the dialog
                // opens at year 1990, month 4 and day 17.
                if (parse != null) {
                    instance.setTime(parse);
                }
                // MONTH is zero-based, matching what the dialog expects.
                new DatePickerDialog(context, R.style.StyleDatePicker, basculeConfigFragment.dateSetListener, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH)).show();
            }
        } catch (Throwable throwable) {
            // The original throwable, checked or not, reaches the caller unchanged instead of
            // being wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
