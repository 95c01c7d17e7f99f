/*
 * Reacts to the result of the sign-up email check started by SignUpValidateClickListener. It first
 * hides the loading frame and shows the form again for every outcome, then branches on the
 * EmailValidationError. One outcome builds RegisterData and CenterRegisterInfo from the form and
 * the selected center and navigates into the registration steps. Another shows a dialog saying the
 * user already exists, and anything else, including null, shows a generic error toast.
 */
package app.login.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings;
import com.zalnerix.common.entities.api.register.RegisterData;
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo;
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem;

import java.util.Locale;

import app.dialog.listeners.DialogObligationData;
import app.dialog.listeners.TwoButtonDialogFragment;
import app.login.viewmodel.EmailValidationError;
import kotlin.jvm.internal.Intrinsics;

/**
 * The Observer is raw, so onChanged receives Object and casts it; the observed LiveData must emit
 * EmailValidationError or null.
 */
public final class SignUpStateObserver implements Observer {

    public final SignUpFragment fragment;

    public SignUpStateObserver(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SignUpFragment signUpFragment = this.fragment;
        EmailValidationError emailValidationError = (EmailValidationError) obj;
        int defaultValue = SignUpFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
        ((FrameLayout) signUpFragment.findViewCached(R.id.frame_loading)).setVisibility(View.GONE);
        ((LinearLayout) signUpFragment.findViewCached(R.id.frame_content)).setVisibility(View.VISIBLE);
        // The switch mapping turns the enum ordinal into a case number. Null yields -1, which
        // falls through to the generic toast, as does any constant not mapped to 1 or 2.
        int state = emailValidationError == null ? -1 : SignUpFragment.SignUpWhenMappings.$EnumSwitchMapping$0[emailValidationError.ordinal()];
        if (state != 1) {
            // Case 2 shows the existing-user dialog below, and any other non-1 case shows the
            // generic error toast.
            if (state != 2) {
                Toast.makeText(signUpFragment.requireContext(), (int) R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                return;
            }
            String title = signUpFragment.getString(R.string.txt_wait_a_moment);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.txt_wait_a_moment)");
            String message = signUpFragment.getString(R.string.txt_exists_user);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.txt_exists_user)");
            // The third and fifth values are left null, and only the understood button text is
            // supplied; the dialog is shown under the tag EMAIL_IN_USED while the user stays on
            // the form.
            DialogObligationData twoButtonDialogData = new DialogObligationData(title, message, null, signUpFragment.getString(R.string.btn_txt_it_is_understood), null);
            Intrinsics.checkNotNullParameter(twoButtonDialogData, "data");
            TwoButtonDialogFragment twoButtonDialogFragment = new TwoButtonDialogFragment();
            twoButtonDialogFragment.setData(twoButtonDialogData);
            twoButtonDialogFragment.show(signUpFragment.getChildFragmentManager(), "EMAIL_IN_USED");
            return;
        }
        // Case 1 proceeds only when a center is selected. With no center, the observer returns
        // after restoring the form and nothing else happens.
        CentersToRegisterItem centersToRegisterItem = signUpFragment.selectedCenter;
        if (centersToRegisterItem != null) {
            NavController navController = signUpFragment.navController;
            // The else branch throws UninitializedPropertyAccessException when the
            // late-initialized navController was never assigned.
            if (navController != null) {
                String name = String.valueOf(((TextInputEditText) signUpFragment.findViewCached(R.id.et_sign_up_name)).getText());
                String email = String.valueOf(((TextInputEditText) signUpFragment.findViewCached(R.id.et_sign_up_email)).getText());
                String password = String.valueOf(((TextInputEditText) signUpFragment.findViewCached(R.id.et_sign_up_pass)).getText());
                // Locale.getDefault() is read when the result arrives, so the language id reflects
                // the device setting at that moment.
                String language = Locale.getDefault().getLanguage();
                // Maps the device language to the registration language id; 1 is the default.
                int languageId = 1;
                if (language != null) {
                    // Switching on hashCode and then calling equals keeps the match exact even if
                    // two strings share a hash, and unmatched languages keep id 1. For example,
                    // "pt" with country "BR" gives 7 and other "pt" gives 5; "en" in "AU" gives 11
                    // and other "en" gives 2; "ja" stays 1.
                    switch (language.hashCode()) {
                        case 3166:
                            if (language.equals("ca")) {
                                languageId = 6;
                            }
                            break;
                        case 3201:
                            if (language.equals("de")) {
                                languageId = 3;
                            }
                            break;
                        case 3241:
                            if (language.equals("en")) {
                                languageId = Intrinsics.areEqual(Locale.getDefault().getCountry().toLowerCase(), "au") ? 11 : 2;
                            }
                            break;
                        case 3246:
                            if (language.equals("es")) {
                                languageId = 1;
                            }
                            break;
                        case 3248:
                            if (language.equals("eu")) {
                                languageId = 8;
                            }
                            break;
                        case 3276:
                            if (language.equals("fr")) {
                                languageId = 4;
                            }
                            break;
                        case 3301:
                            if (language.equals("gl")) {
                                languageId = 10;
                            }
                            break;
                        case 3371:
                            if (language.equals("it")) {
                                languageId = 9;
                            }
                            break;
                        case 3588:
                            if (language.equals("pt")) {
                                languageId = Intrinsics.areEqual(Locale.getDefault().getCountry().toLowerCase(), "br") ? 7 : 5;
                            }
                            break;
                    }
                }
                Integer languageIdValue = languageId;
                // Only email, language id, name and password are filled, at positions 2, 5, 6 and
                // 7, and the other values start null. The gender and birthday listeners set their
                // values later through setters.
                RegisterData registerData = new RegisterData(null, email, null, null, languageIdValue, name, password, null, null);
                int id = centersToRegisterItem.getId();
                String centerName = centersToRegisterItem.getName();
                String publicToken = centersToRegisterItem.getPublicToken();
                String publicLOPDUrl = centersToRegisterItem.getPublicLOPDUrl();
                RegionalConfigurationDataSettings regionalConfiguration = centersToRegisterItem.getRegionalConfiguration();
                Intrinsics.checkNotNullParameter(regionalConfiguration, "regionalConfig");
                // The last flag is true whenever the center's centimeters text is anything other
                // than exactly "cm", so "cm" gives false and any other text gives true.
                CenterRegisterInfo centerRegisterInfo = new CenterRegisterInfo(id, centerName, publicToken, publicLOPDUrl, !Intrinsics.areEqual(regionalConfiguration.getCentimetersText(), "cm"));
                Intrinsics.checkNotNullParameter(registerData, "registerData");
                Intrinsics.checkNotNullParameter(centerRegisterInfo, "centerToken");
                ActionToStepsSignUp actionToStepsSignUp = new ActionToStepsSignUp(registerData, centerRegisterInfo);
                Intrinsics.checkNotNullParameter(navController, "<this>");
                Intrinsics.checkNotNullParameter(actionToStepsSignUp, "direction");
                NavDestination currentDestination = navController.getCurrentDestination();
                // Navigation happens only when the current destination has this action, so a
                // repeated result after leaving the form is ignored rather than throwing
                // IllegalArgumentException.
                if (currentDestination != null && currentDestination.getAction(R.id.action_to_steps_sign_up) != null) {
                    navController.navigate(actionToStepsSignUp);
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
    }
}
