/*
 * Fills the personal information form from each PersonalData the screen observes. After dismissing
 * the loader, it copies name, last name and email as they are. It reformats the birthdate from the
 * pattern yyyy-MM-dd'T'HH:mm:ss into the date pattern of the regional settings. Height and weight
 * are written either in metric or converted to imperial units, followed by unit labels from the
 * same settings. Any exception, including the checked ParseException from the date parse, is
 * rethrown unchanged by sneakyThrow, so onChanged needs no throws clause.
 */
package app.settings.listeners;

import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.PersonalData;
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings;
import com.zalnerix.settings.ui.PersonalInformationSettingsFragment;

import java.text.SimpleDateFormat;

import app.common.livedata.DialogTimer;
import app.units.UnitsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalInformationObserver implements Observer {
    public final PersonalInformationSettingsFragment fragment;

    public PersonalInformationObserver(PersonalInformationSettingsFragment personalInformationSettingsFragment) {
        this.fragment = personalInformationSettingsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        try {
            PersonalInformationSettingsFragment personalInformationSettingsFragment = this.fragment;
            // A non-PersonalData emission throws ClassCastException here, before the loader is
            // dismissed.
            PersonalData personalData = (PersonalData) obj;
            int i = PersonalInformationSettingsFragment.defaultValue;
            Intrinsics.checkNotNullParameter(personalInformationSettingsFragment, "this$0");
            // The loader is dismissed before any field is filled, so a null PersonalData or a bad
            // birthdate below still leaves it closed.
            DialogTimer dialogTimer = personalInformationSettingsFragment.loaderDialog;
            if (dialogTimer != null) {
                dialogTimer.dismiss();
            }
            ((TextInputEditText) personalInformationSettingsFragment._$_findCachedViewById(R.id.et_name_personal_information)).setText(personalData.getName());
            ((TextInputEditText) personalInformationSettingsFragment._$_findCachedViewById(R.id.et_lastname_personal_information)).setText(personalData.getLastName());
            ((TextInputEditText) personalInformationSettingsFragment._$_findCachedViewById(R.id.et_email_personal_information)).setText(personalData.getEmail());
            TextInputEditText textInputEditText = (TextInputEditText) personalInformationSettingsFragment._$_findCachedViewById(R.id.et_date_of_birth_personal_information);
            String birthdate = personalData.getBirthdate();
            String date = personalInformationSettingsFragment.getViewModel().getRegionalConfigurationSettings().getDate();
            Intrinsics.checkNotNullParameter(birthdate, "date");
            Intrinsics.checkNotNullParameter(date, "format");
            // Parsing needs the full pattern. With a regional pattern of dd/MM/yyyy, the birthdate
            // 1990-05-17T00:00:00 is shown as 17/05/1990, while a bare 1990-05-17 throws
            // ParseException. Both formatters use the default locale and time zone, so the
            // calendar date is kept.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            String format = new SimpleDateFormat(date).format(simpleDateFormat.parse(birthdate));
            Intrinsics.checkNotNullExpressionValue(format, "formatter.format(parser.parse(date))");
            textInputEditText.setText(format);
            RegionalConfigurationDataSettings regionalConfig = personalInformationSettingsFragment.getViewModel().getRegionalConfigurationSettings();
            Intrinsics.checkNotNullParameter(regionalConfig, "regionalConfig");
            // Only the exact label "cm" selects metric, which shows height with 0 decimals and
            // weight with 1. Any other label takes the imperial branch: height times 0.0328 (180
            // gives about 5.9055) and weight times 2.20462 (70 gives 154.3234), each formatted to
            // 2 decimals with trailing zeros trimmed. In that branch, height gets the meters label
            // and weight the kilograms label.
            if (Intrinsics.areEqual(regionalConfig.getCentimetersText(), "cm")) {
                ((TextInputEditText) personalInformationSettingsFragment._$_findCachedViewById(R.id.et_height_personal_information)).setText(Intrinsics.stringPlus(UnitsKt.formatDouble(personalData.getMeasurements().getHeight(), 0), personalInformationSettingsFragment.getViewModel().getRegionalConfigurationSettings().getCentimetersText()));
                ((TextInputEditText) personalInformationSettingsFragment._$_findCachedViewById(R.id.et_weight_personal_information)).setText(Intrinsics.stringPlus(UnitsKt.formatDouble(personalData.getMeasurements().getWeight(), 1), personalInformationSettingsFragment.getViewModel().getRegionalConfigurationSettings().getKilogramsText()));
            } else {
                ((TextInputEditText) personalInformationSettingsFragment._$_findCachedViewById(R.id.et_height_personal_information)).setText(Intrinsics.stringPlus(UnitsKt.trimTrailingZeros(UnitsKt.formatDouble(personalData.getMeasurements().getHeight() * 0.03280839895013123d, 2)), personalInformationSettingsFragment.getViewModel().getRegionalConfigurationSettings().getMetersText()));
                ((TextInputEditText) personalInformationSettingsFragment._$_findCachedViewById(R.id.et_weight_personal_information)).setText(Intrinsics.stringPlus(UnitsKt.trimTrailingZeros(UnitsKt.formatDouble(personalData.getMeasurements().getWeight() * 2.20462d, 2)), personalInformationSettingsFragment.getViewModel().getRegionalConfigurationSettings().getKilogramsText()));
            }
            TextInputEditText textInputEditText2 = (TextInputEditText) personalInformationSettingsFragment._$_findCachedViewById(R.id.et_gender_personal_information);
            int gender = personalData.getGender();
            // Stays null when the fragment has no context, and setText(null) then leaves the
            // gender field empty.
            String genderText = null;
            Context context = personalInformationSettingsFragment.getContext();
            Resources resources;
            // Only 0 maps to the male label; 1, -1 or any other value shows the female label.
            if (gender == 0) {
                if (context != null) {
                    resources = context.getResources();
                    if (resources != null) {
                        genderText = resources.getString(R.string.txt_male_gender);
                    }
                }
            } else if (context != null) {
                resources = context.getResources();
                if (resources != null) {
                    genderText = resources.getString(R.string.txt_female_gender);
                }
            }
            textInputEditText2.setText(genderText);
        } catch (Throwable throwable) {
            // Passes on the original throwable unchanged, whether checked or not, so callers see
            // the real cause.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any exception unchanged, including checked ones such as a failed birthdate parse
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
