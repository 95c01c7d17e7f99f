/*
 * Handles the snackbar's don't-show-again button. It reads the current test type from the health
 * test view model's arguments, writes false under that type's info-message key in the preferences
 * reached through the repository of the view model returned by getSettingsViewModel, then hides
 * the snackbar. The switch is keyed on the enum ordinal, so its case numbers must stay in step
 * with the ordinal order of ProgressProfileOptionsType, the same order HealthTestSnackObserver
 * uses to pick texts.
 */
package app.healthtest.args;

import android.view.View;

import app.healthtest.viewmodel.HealthTestViewModel;
import app.prefs.entries.InfoMessagePreferences;

import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType;
import com.zalnerix.healthtest.ui.activities.HealthTestActivity;

public final class DontShowAgainClickListener implements View.OnClickListener {
    public final HealthTestActivity activity;

    @Override
    public final void onClick(View view) {
        HealthTestActivity activity = this.activity;
        HealthTestViewModel viewModel = activity.getSettingsViewModel();
        // Both view models and the test type are fetched on each click, so the key chosen always
        // matches the arguments the activity holds at that moment.
        ProgressProfileOptionsType typeHealthTest = activity.getHealthTestViewModel().getHealthTestArguments().getTypeHealthTest();
        // Stores that the info message of this test type is not shown again
        switch (typeHealthTest.ordinal()) {
            case 3:
                {
                    InfoMessagePreferences preferences = viewModel.healthTestRepository.infoMessagePreferences;
                    // apply() queues the write without waiting for the disk, so the click returns
                    // at once while later reads in the process already see false.
                    preferences.preferences.edit().putBoolean(preferences.showMeasurementsKey, false).apply();
                    break;
                }
            case 4:
                {
                    InfoMessagePreferences preferences = viewModel.healthTestRepository.infoMessagePreferences;
                    preferences.preferences.edit().putBoolean(preferences.showStrengthKey, false).apply();
                    break;
                }
            case 5:
                {
                    InfoMessagePreferences preferences = viewModel.healthTestRepository.infoMessagePreferences;
                    preferences.preferences.edit().putBoolean(preferences.showBloodPressureKey, false).apply();
                    break;
                }
            case 6:
                {
                    InfoMessagePreferences preferences = viewModel.healthTestRepository.infoMessagePreferences;
                    preferences.preferences.edit().putBoolean(preferences.showFlexibilityKey, false).apply();
                    break;
                }
            case 7:
                {
                    InfoMessagePreferences preferences = viewModel.healthTestRepository.infoMessagePreferences;
                    preferences.preferences.edit().putBoolean(preferences.showCooperKey, false).apply();
                    break;
                }
            case 8:
                {
                    InfoMessagePreferences preferences = viewModel.healthTestRepository.infoMessagePreferences;
                    preferences.preferences.edit().putBoolean(preferences.showRockportKey, false).apply();
                    break;
                }
            case 9:
                {
                    InfoMessagePreferences preferences = viewModel.healthTestRepository.infoMessagePreferences;
                    preferences.preferences.edit().putBoolean(preferences.showVo2Key, false).apply();
                    break;
                }
            case 10:
                {
                    InfoMessagePreferences preferences = viewModel.healthTestRepository.infoMessagePreferences;
                    preferences.preferences.edit().putBoolean(preferences.showFitQuestKey, false).apply();
                    break;
                }
            // Ordinals outside 3 to 10 write nothing, yet the snackbar is still hidden below.
            default:
                break;
        }
        // Hiding comes after the switch in every branch, so any preference write is issued before
        // the snackbar closes.
        activity.hideSnackbar();
    }

    public DontShowAgainClickListener(HealthTestActivity activity) {
        this.activity = activity;
    }
}
