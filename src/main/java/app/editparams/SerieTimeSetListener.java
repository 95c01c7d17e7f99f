/*
 * Applies an hour and minute picked in a TimePickerDialog to the serie held by EditParamsModel,
 * mirroring SerieDateSetListener. It reads the stored datePerformed instant and sets the hour and
 * minute in the model's IANA zone, so the local day stays the same. It then writes the result back
 * as a UTC string, refreshes the edit text with the HOUR formatting and notifies the model's
 * listener.
 */
package app.editparams;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TimePicker;

import com.zalnerix.common.entities.api.training.series.EditSerie;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class SerieTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final EditParamsModel fragment;
    public final Context context;
    public final EditText editText;

    /**
     * Listener que se lanza cuando se cambia la hora de la serie.
     * */
    @Override
    public final void onTimeSet(TimePicker $noName_0, int hourOfDay, int minute) {
        try {
            EditParamsModel this$0 = this.fragment;
            Context $context = this.context;
            EditText $editTextSerie = this.editText;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter($context, "$context");
            Intrinsics.checkNotNullExpressionValue($editTextSerie, "editTextSerie");
            Calendar calendar = Calendar.getInstance();
            // The calendar works in the model's zone, so the picked hour is a local hour. With an
            // empty datePerformed, the current date is used.
            calendar.setTimeZone(this$0.timeZoneData.getTimeZoneByIana());
            if (this$0.editSerie.getDatePerformed().length() > 0) {
                String datePerformed = this$0.editSerie.getDatePerformed();
                TimeZone timeZoneByIana = this$0.timeZoneData.getTimeZoneByIana();
                Intrinsics.checkNotNullParameter(datePerformed, "<this>");
                Intrinsics.checkNotNullParameter("yyyy-MM-dd'T'HH:mm:ss'Z'", "dateFormat");
                Intrinsics.checkNotNullParameter(timeZoneByIana, "timeZone");
                SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
                // Here the stored string is parsed in UTC, the zone it was written in. A malformed
                // string throws ParseException, and the serie keeps its value.
                parser.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date parse = parser.parse(datePerformed);
                Intrinsics.checkNotNullExpressionValue(parse, "parser.parse(this)");
                calendar.setTime(parse);
            }
            // HOUR_OF_DAY runs 0 to 23. Seconds keep their parsed or current value.
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            // For example, take a zone two hours ahead of UTC. Picking 9:30 sets 09:30 local,
            // which formats as 07:30 UTC. A stored 23:00 UTC is already the next local day, so the
            // new time lands on that next day's date.
            calendar.set(Calendar.MINUTE, minute);
            EditSerie editSerie = this$0.editSerie;
            Date time = calendar.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
            TimeZone instance = TimeZone.getTimeZone("UTC");
            Intrinsics.checkNotNullExpressionValue(instance, "getTimeZone(\"UTC\")");
            Intrinsics.checkNotNullParameter(time, "<this>");
            Intrinsics.checkNotNullParameter("yyyy-MM-dd'T'HH:mm:ss'Z'", "dateFormat");
            Intrinsics.checkNotNullParameter(instance, "timeZone");
            // Locale.US keeps the stored digits ASCII on any device locale, and the pattern has no
            // milliseconds, so they are dropped.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            formatter.setTimeZone(instance);
            String datePerformed2 = formatter.format(time);
            Intrinsics.checkNotNullExpressionValue(datePerformed2, "formatter.format(this)");
            // The serie is updated before the text and the listener, so both run after the new
            // value is stored.
            editSerie.setDatePerformed(datePerformed2);
            $editTextSerie.setText(this$0.formatValue(ParamType.HOUR, $context));
            this$0.notifyListener();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public SerieTimeSetListener(EditParamsModel fragment, Context context, EditText editText) {
        this.fragment = fragment;
        this.context = context;
        this.editText = editText;
    }

    // Relanza la excepción (p. ej. ParseException) sin declararla
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so it never fails and the original throwable propagates as
        // it is. The RuntimeException return type exists so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
