/*
 * Applies a date picked in a DatePickerDialog to the serie held by EditParamsModel. It rebuilds
 * the stored datePerformed instant in the model's IANA zone, keeping its time of day when one is
 * stored, and replaces the year, month and day. It then writes the result back as a UTC string,
 * refreshes the edit text and notifies the model's listener. Parse failures are rethrown unchecked
 * through rethrow.
 */
package app.editparams;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.EditText;

import com.zalnerix.common.entities.api.training.series.EditSerie;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class SerieDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final EditParamsModel fragment;
    public final Context context;
    public final EditText editText;

    /**
     * Listener que se lanza cuando se cambia la fecha de la serie.
     * */
    @Override
    public final void onDateSet(DatePicker $noName_0, int year, int month, int dayOfMonth) {
        try {
            EditParamsModel this$0 = this.fragment;
            Context $context = this.context;
            EditText $editTextSerie = this.editText;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter($context, "$context");
            Intrinsics.checkNotNullExpressionValue($editTextSerie, "editTextSerie");
            Calendar calendar = Calendar.getInstance();
            // Calendar fields are set in the model's zone, so the picked day is a local day. With
            // an empty datePerformed, the current time of day is kept.
            calendar.setTimeZone(this$0.timeZoneData.getTimeZoneByIana());
            if (this$0.editSerie.getDatePerformed().length() > 0) {
                String datePerformed = this$0.editSerie.getDatePerformed();
                TimeZone instance = TimeZone.getTimeZone("UTC");
                Intrinsics.checkNotNullExpressionValue(instance, "getTimeZone(\"UTC\")");
                Intrinsics.checkNotNullParameter(datePerformed, "<this>");
                Intrinsics.checkNotNullParameter("yyyy-MM-dd'T'HH:mm:ss'Z'", "dateFormat");
                Intrinsics.checkNotNullParameter(instance, "timeZone");
                SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
                parser.setTimeZone(instance);
                // The 'Z' in the pattern is a quoted literal, so the UTC zone set on the parser,
                // not the text, decides which instant is read.
                Date parse = parser.parse(datePerformed);
                Intrinsics.checkNotNullExpressionValue(parse, "parser.parse(this)");
                calendar.setTime(parse);
            }
            // The month is 0-based, as DatePicker gives it, so March is 2.
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.YEAR, year);
            EditSerie editSerie = this$0.editSerie;
            // For example, take a zone two hours ahead of UTC. A stored 22:00 UTC is 00:00 local
            // on the next day. After the picked day is set, the result is 00:00 local on that day,
            // which formats as 22:00 UTC on the day before it.
            Date time = calendar.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
            TimeZone instance2 = TimeZone.getTimeZone("UTC");
            Intrinsics.checkNotNullExpressionValue(instance2, "getTimeZone(\"UTC\")");
            Intrinsics.checkNotNullParameter(time, "<this>");
            Intrinsics.checkNotNullParameter("yyyy-MM-dd'T'HH:mm:ss'Z'", "dateFormat");
            Intrinsics.checkNotNullParameter(instance2, "timeZone");
            // Locale.US keeps the digits of the stored string ASCII whatever the device locale.
            // Milliseconds are dropped because the pattern has none.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            formatter.setTimeZone(instance2);
            String datePerformed2 = formatter.format(time);
            Intrinsics.checkNotNullExpressionValue(datePerformed2, "formatter.format(this)");
            // The serie is updated before the text and the listener, so both run after the new
            // value is stored.
            editSerie.setDatePerformed(datePerformed2);
            $editTextSerie.setText(this$0.formatValue(ParamType.DATE, $context));
            this$0.notifyListener();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public SerieDateSetListener(EditParamsModel fragment, Context context, EditText editText) {
        this.fragment = fragment;
        this.context = context;
        this.editText = editText;
    }

    // Relanza la excepción (p. ej. ParseException) sin declararla
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so it never fails and the original throwable escapes as it
        // is. The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
