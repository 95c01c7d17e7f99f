/*
 * Reads the BasculeConfigFragment form, builds a BasculeConfig and passes it to the view model's
 * saveData, but only after two checks. Height comes from the feet and inches fields or from the
 * single field, as usesCustomUnits decides, and it must lie in FloatRanges' SIZE_RANGE. A height
 * that is out of range or cannot be parsed shows the fragment's height dialog instead. An age
 * under 5 years, worked out from the birthdate in the regional date format, opens an age dialog
 * instead.
 */
package app.settings.listeners;

import android.view.View;
import android.widget.FrameLayout;

import app.dialog.listeners.DialogObligationData;
import app.dialog.listeners.TwoButtonDialogFragment;
import app.common.livedata.FloatRanges;
import app.settings.viewmodel.BasculeConfigViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig;
import com.zalnerix.settings.ui.BasculeConfigFragment;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class BasculeSaveClickListener implements android.view.View.OnClickListener {
    public final BasculeConfigFragment fragment;

    @Override
    public final void onClick(View view) {
        try {
            BasculeConfigFragment basculeConfigFragment = this.fragment;
            int requestCode = BasculeConfigFragment.requestCode;
            Intrinsics.checkNotNullParameter(basculeConfigFragment, "this$0");
            try {
                int height;
                if (basculeConfigFragment.getViewModel().usesCustomUnits()) {
                    // Each field is trimmed, commas become dots and minus signs are dropped, and
                    // the two are then joined as feet.inches, so "5" and "11" give "5.11".
                    String format = String.format("%s.%s", Arrays.copyOf(new Object[]{StringsKt.trim((CharSequence) String.valueOf(((TextInputEditText) basculeConfigFragment.findCachedView(R.id.et_height_feet_information)).getText()).replace(",", ".").replace("-", "")).toString(), StringsKt.trim((CharSequence) String.valueOf(((TextInputEditText) basculeConfigFragment.findCachedView(R.id.et_height_inches_information)).getText()).replace(",", ".").replace("-", "")).toString()}, 2));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    // Feet come before the first dot and inches after it; both become centimetres,
                    // and an empty one counts as 0, so feet "6" and inches "" give 6 feet.
                    int separator = format.indexOf('.');
                    String feet = format.substring(0, separator);
                    String inches = format.substring(separator + 1);
                    // The cast truncates: 5 feet 11 inches gives 152.4 + 27.94 = 180.34, which is
                    // saved as 180. A part that is not a number throws NumberFormatException,
                    // which is caught below.
                    height = (int) ((feet.isEmpty() ? 0 : Double.parseDouble(feet)) * 30.48 + (inches.isEmpty() ? 0 : Double.parseDouble(inches)) * 2.54);
                } else {
                    // The single field is cleaned the same way and its fraction dropped by the
                    // cast, so 175.9 is saved as 175; an empty field throws NumberFormatException.
                    height = (int) Double.parseDouble(StringsKt.trim((CharSequence) String.valueOf(((TextInputEditText) basculeConfigFragment.findCachedView(R.id.et_height_internacional_information)).getText()).replace(",", ".").replace("-", "")).toString());
                }
                String dateText = String.valueOf(((TextInputEditText) basculeConfigFragment.findCachedView(R.id.et_date_information)).getText());
                String dateFormat = basculeConfigFragment.getViewModel().getSettingsRepository().getRegionalConfiguration().getDate();
                Intrinsics.checkNotNullParameter(dateText, "date");
                Intrinsics.checkNotNullParameter(dateFormat, "format");
                Intrinsics.checkNotNullParameter(dateText, "date");
                Intrinsics.checkNotNullParameter(dateFormat, "format");
                // Age in whole years from the entered birthdate.
                Locale locale = Locale.getDefault();
                // An empty date field gives null, so age 0, which asks for the age.
                Date birthdate = new SimpleDateFormat(dateFormat, locale).parse(dateText, new ParsePosition(0));
                Date now = new Date();
                int age;
                if (birthdate == null) {
                    age = 0;
                } else {
                    // Elapsed milliseconds become seconds, then minutes, hours, days and 365-day
                    // years, each step truncating and leap days ignored, so 3650 days give 10. A
                    // future birthdate gives a negative age, which the age check also catches.
                    long seconds = (now.getTime() - birthdate.getTime()) / 1000;
                    long sixty = 60;
                    age = (int) (seconds / sixty / sixty / 24 / 365);
                }
                FloatRanges floatRanges = FloatRanges.INSTANCE;
                IntRange sizeRange = floatRanges.getSIZE_RANGE();
                int first = sizeRange.getFirst();
                // Both ends of SIZE_RANGE are inclusive; a height outside it only shows the height
                // dialog and nothing is saved.
                if (!(height <= sizeRange.getLast() && first <= height)) {
                    basculeConfigFragment.showHeightDialog();
                } else if (age < 5) {
                    // Age 0 from an empty or unreadable date also lands here, so saving needs a
                    // readable birthdate at least 5 whole years back.
                    String S0 = basculeConfigFragment.getString(R.string.txt_important);
                    Intrinsics.checkNotNullExpressionValue(S0, "getString(R.string.txt_important)");
                    String S02 = basculeConfigFragment.getString(R.string.txt_bascule_age_message);
                    Intrinsics.checkNotNullExpressionValue(S02, "getString(R.string.txt_bascule_age_message)");
                    DialogObligationData twoButtonDialogData = new DialogObligationData(S0, S02, null, basculeConfigFragment.getString(R.string.btn_txt_accept), null);
                    Intrinsics.checkNotNullParameter(twoButtonDialogData, "data");
                    TwoButtonDialogFragment twoButtonDialogFragment = new TwoButtonDialogFragment();
                    twoButtonDialogFragment.setData(twoButtonDialogData);
                    twoButtonDialogFragment.show(basculeConfigFragment.getChildFragmentManager(), "AGE_DIALOG_OBLIGATION");
                } else {
                    String valueOf = String.valueOf(((TextInputEditText) basculeConfigFragment.findCachedView(R.id.et_date_information)).getText());
                    String dateFormat2 = basculeConfigFragment.getViewModel().getSettingsRepository().getRegionalConfiguration().getDate();
                    Intrinsics.checkNotNullParameter(valueOf, "date");
                    Intrinsics.checkNotNullParameter(dateFormat2, "format");
                    Intrinsics.checkNotNullParameter("yyyy-MM-dd", "newFormat");
                    // The date is parsed again, this time with the throwing parse, and written as
                    // yyyy-MM-dd, the form BasculeConfigObserver parses when it fills the form.
                    SimpleDateFormat parser = new SimpleDateFormat(dateFormat2);
                    String formattedBirthdate = new SimpleDateFormat("yyyy-MM-dd").format(parser.parse(valueOf));
                    Intrinsics.checkNotNullExpressionValue(formattedBirthdate, "formatter.format(parser.parse(date))");
                    // selectedInches was set to the activity level minus 1 when the form was
                    // filled, so adding 1 restores the stored numbering; selectedFeet is passed as
                    // it stands.
                    BasculeConfig basculeConfig = new BasculeConfig(formattedBirthdate, height, basculeConfigFragment.selectedFeet, basculeConfigFragment.selectedInches + 1);
                    ((FrameLayout) basculeConfigFragment.findCachedView(R.id.frame_loading)).setVisibility(View.VISIBLE);
                    // The loading frame is made visible before the save starts; nothing in this
                    // listener hides it again.
                    BasculeConfigViewModel viewModel2 = basculeConfigFragment.getViewModel();
                    Objects.requireNonNull(viewModel2);
                    Intrinsics.checkNotNullParameter(basculeConfig, "basculeConfig");
                    viewModel2.saveData(basculeConfig);
                }
            } catch (NumberFormatException unused) {
                // Any height text that is not a number ends here with the same height dialog as an
                // out-of-range value.
                basculeConfigFragment.showHeightDialog();
            }
        } catch (Throwable thrown) {
            // Other exceptions, such as a ParseException from the second date parse, are rethrown
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public BasculeSaveClickListener(BasculeConfigFragment basculeConfigFragment) {
        this.fragment = basculeConfigFragment;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Casting to the type parameter lets the throw compile without a declaration; the object
        // thrown is the one passed in.
        throw (T) thrown;
    }
}
