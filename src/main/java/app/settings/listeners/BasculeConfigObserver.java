/*
 * Fills the BasculeConfigFragment form from each BasculeConfig it receives. The birthdate is
 * rewritten from yyyy-MM-dd into the user's regional date format. Height is shown either as feet
 * and inches or as one number, chosen by the view model's unit setting. The activity-level and
 * gender dropdowns are filled and preselected. The chosen indexes are kept in the fragment's
 * selectedInches (activity level) and selectedFeet (gender), which BasculeSaveClickListener reads
 * back when it builds the config to save.
 */
package app.settings.listeners;

import androidx.lifecycle.Observer;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig;
import com.zalnerix.settings.ui.BasculeConfigFragment;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BasculeConfigObserver implements Observer {
    public final BasculeConfigFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        try {
            BasculeConfigFragment basculeConfigFragment = this.fragment;
            BasculeConfig basculeConfig = (BasculeConfig) obj;
            int requestCode = BasculeConfigFragment.requestCode;
            Intrinsics.checkNotNullParameter(basculeConfigFragment, "this$0");
            EditText editText = (TextInputEditText) basculeConfigFragment.findCachedView(R.id.et_date_information);
            String birthdate = basculeConfig.getBirthdate();
            String dateFormat = basculeConfigFragment.getViewModel().getSettingsRepository().getRegionalConfiguration().getDate();
            Intrinsics.checkNotNullParameter(birthdate, "date");
            Intrinsics.checkNotNullParameter("yyyy-MM-dd", "format");
            Intrinsics.checkNotNullParameter(dateFormat, "newFormat");
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
            // The stored birthdate is yyyy-MM-dd. It is shown in the user's configured format; an
            // empty or malformed one leaves the field empty for the user to pick.
            Date parsedBirthdate = parser.parse(birthdate, new ParsePosition(0));
            // This form of parse reports failure by returning null rather than throwing, which is
            // what the null check relies on.
            if (parsedBirthdate != null) {
                // A user date pattern that SimpleDateFormat cannot accept would throw
                // IllegalArgumentException here, and the outer catch rethrows it.
                String formattedBirthdate = new SimpleDateFormat(dateFormat).format(parsedBirthdate);
                Intrinsics.checkNotNullExpressionValue(formattedBirthdate, "formatter.format(parser.parse(date))");
                editText.setText(formattedBirthdate);
            }
            ((TextInputEditText) basculeConfigFragment.findCachedView(R.id.et_date_information)).setOnClickListener(new BasculeBirthdatePickerListener(basculeConfigFragment, basculeConfig));
            // usesCustomUnits chooses between the split feet-and-inches fields and the single
            // height field; one call fills only one of the two sets.
            if (basculeConfigFragment.getViewModel().usesCustomUnits()) {
                // Both fields are set from the height rounded to whole inches. For example, 180
                // gives 71 inches, shown as 5 ft 11 in.
                long totalInches = Math.round(((double) basculeConfig.getHeight()) / 2.54d);
                EditText editText2 = (TextInputEditText) basculeConfigFragment.findCachedView(R.id.et_height_feet_information);
                editText2.setText(String.valueOf(totalInches / 12));
                EditText editText3 = (TextInputEditText) basculeConfigFragment.findCachedView(R.id.et_height_inches_information);
                editText3.setText(String.valueOf(totalInches % 12));
            } else {
                ((TextInputEditText) basculeConfigFragment.findCachedView(R.id.et_height_internacional_information)).setText(String.valueOf(basculeConfig.getHeight()));
            }
            // getContext is null when the fragment is not attached, and then the dropdowns, their
            // preselection and updateSaveButtonState are all skipped.
            Context context = basculeConfigFragment.getContext();
            if (context != null) {
                // The four activity-level labels are listed in order, so list index i matches
                // stored level i + 1.
                ArrayList activityLevels = CollectionsKt.arrayListOf(new String[]{context.getString(R.string.txt_answers_training_frecuency_1), context.getString(R.string.txt_answers_training_frecuency_2), context.getString(R.string.txt_answers_training_frecuency_3), context.getString(R.string.txt_answers_training_frecuency_4)});
                ArrayList genders = CollectionsKt.arrayListOf(new String[]{context.getString(R.string.txt_male_gender), context.getString(R.string.txt_female_gender)});
                // Stored levels start at 1 while list positions start at 0, so level 3 selects
                // index 2, the third label.
                basculeConfigFragment.selectedInches = basculeConfig.getActivityLevel() - 1;
                boolean validGender = true;
                // An out-of-range level, such as 0 giving index -1, leaves the activity field with
                // whatever text it had.
                if (basculeConfigFragment.selectedInches >= 0 && basculeConfigFragment.selectedInches < activityLevels.size()) {
                    ((AppCompatAutoCompleteTextView) basculeConfigFragment.findCachedView(R.id.spinner_activity_level)).setText((CharSequence) activityLevels.get(basculeConfigFragment.selectedInches));
                }
                // The stored gender is used as the list index itself, 0 for the first label and 1
                // for the second; any other value leaves the gender text unchanged.
                basculeConfigFragment.selectedFeet = basculeConfig.getGender();
                if (basculeConfigFragment.selectedFeet < 0 || basculeConfigFragment.selectedFeet >= genders.size()) {
                    validGender = false;
                }
                if (validGender) {
                    ((AppCompatAutoCompleteTextView) basculeConfigFragment.findCachedView(R.id.spinner_gender)).setText((CharSequence) genders.get(basculeConfigFragment.selectedFeet));
                }
                // Called only after selectedInches and selectedFeet have been set from this
                // config.
                basculeConfigFragment.updateSaveButtonState();
                // Adapters and item-click listeners are built again on every delivery, so a new
                // config replaces the dropdown contents.
                ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, genders);
                ((AppCompatAutoCompleteTextView) basculeConfigFragment.findCachedView(R.id.spinner_gender)).setAdapter(arrayAdapter);
                ((AppCompatAutoCompleteTextView) basculeConfigFragment.findCachedView(R.id.spinner_gender)).setOnItemClickListener(new BasculeSecondItemClickListener(basculeConfigFragment));
                ArrayAdapter arrayAdapter2 = new ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, activityLevels);
                ((AppCompatAutoCompleteTextView) basculeConfigFragment.findCachedView(R.id.spinner_activity_level)).setAdapter(arrayAdapter2);
                ((AppCompatAutoCompleteTextView) basculeConfigFragment.findCachedView(R.id.spinner_activity_level)).setOnItemClickListener(new BasculeFirstItemClickListener(basculeConfigFragment));
            }
        } catch (Throwable thrown) {
            // Any Throwable from the body, checked or not, leaves the observer unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    public BasculeConfigObserver(BasculeConfigFragment basculeConfigFragment) {
        this.fragment = basculeConfigFragment;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as an unchecked type, so no throws clause is demanded;
        // the cast is erased and the original object is thrown.
        throw (T) thrown;
    }
}
