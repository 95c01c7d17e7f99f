/*
 * Click handler that opens a date picker set to a stored birthdate; the date the user picks goes
 * to the generate-diet fragment's date-set listener. The birthdate text is parsed with the
 * yyyy-MM-dd pattern, and the calendar is moved to that date only when parsing returns one.
 */
package diet.ui.args;

import android.app.DatePickerDialog;
import android.view.View;

import com.proyecto.be24fit.R;
import com.zalnerix.diet.ui.fragments.GenerateDietFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class BirthdatePickerClickListener implements View.OnClickListener {
    public final GenerateDietFragment fragment;
    public final String birthdate;

    public BirthdatePickerClickListener(GenerateDietFragment generateDietFragment, String str) {
        this.fragment = generateDietFragment;
        this.birthdate = str;
    }

    @Override
    public final void onClick(View view) {
        try {
            GenerateDietFragment this$0 = this.fragment;
            String str = this.birthdate;
            int defaultIndex = GenerateDietFragment.DEFAULT_INDEX;

            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(str, "$birthdate");
            // The calendar starts at the current moment, so a parse that returns null leaves today
            // preselected.
            Calendar instance = Calendar.getInstance();
            Intrinsics.checkNotNullParameter(str, "date");
            Intrinsics.checkNotNullParameter("yyyy-MM-dd", "format");
            // SimpleDateFormat.parse throws ParseException on text it cannot read, such as a
            // wrongly shaped date; the catch below rethrows it as it is, so no dialog opens for
            // that click.
            Date parse = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(str);
            if (parse != null) {
                instance.setTime(parse);
            }
            // The month is zero-based, the form DatePickerDialog expects.
            new DatePickerDialog(this$0.requireContext(), R.style.StyleDatePicker, this$0.getDateSetListener(), instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH)).show();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
