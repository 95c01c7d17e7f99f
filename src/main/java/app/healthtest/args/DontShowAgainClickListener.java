package app.healthtest.args;

import android.view.View;

import app.healthtest.viewmodel.HealthTestViewModel;
import app.prefs.entries.InfoMessagePreferences;

import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType;
import com.zalnerix.healthtest.ui.activities.HealthTestActivity;

/**
 * Handles the "don't show again" button: stores false for the current test type's info message
 * flag, then hides the snackbar.
 */
public final class DontShowAgainClickListener implements View.OnClickListener {
    public final HealthTestActivity activity;

    @Override
    public final void onClick(View view) {
        HealthTestActivity activity = this.activity;
        HealthTestViewModel viewModel = activity.getSettingsViewModel();
        ProgressProfileOptionsType typeHealthTest = activity.getHealthTestViewModel().healthTest.getTypeHealthTest();
        // Stores that the info message of this test type is not shown again
        switch (typeHealthTest.ordinal()) {
            case 3:
                {
                    InfoMessagePreferences preferences = viewModel.healthTestRepository.infoMessagePreferences;
                    // apply() writes asynchronously, so the flag may not be on disk yet when the
                    // snackbar closes, though in-memory reads see it at once.
                    preferences.preferences.edit().putBoolean(preferences.measurementsKey, false).apply();
                    break;
                }
            case 4:
                {
                    InfoMessagePreferences preferences = viewModel.healthTestRepository.infoMessagePreferences;
                    preferences.preferences.edit().putBoolean(preferences.strengthKey, false).apply();
                    break;
                }
            case 5:
                {
                    InfoMessagePreferences preferences = viewModel.healthTestRepository.infoMessagePreferences;
                    preferences.preferences.edit().putBoolean(preferences.bloodPressureKey, false).apply();
                    break;
                }
            case 6:
                {
                    InfoMessagePreferences preferences = viewModel.healthTestRepository.infoMessagePreferences;
                    preferences.preferences.edit().putBoolean(preferences.flexibilityKey, false).apply();
                    break;
                }
            case 7:
                {
                    InfoMessagePreferences preferences = viewModel.healthTestRepository.infoMessagePreferences;
                    preferences.preferences.edit().putBoolean(preferences.cooperKey, false).apply();
                    break;
                }
            case 8:
                {
                    InfoMessagePreferences preferences = viewModel.healthTestRepository.infoMessagePreferences;
                    preferences.preferences.edit().putBoolean(preferences.rockportKey, false).apply();
                    break;
                }
            case 9:
                {
                    InfoMessagePreferences preferences = viewModel.healthTestRepository.infoMessagePreferences;
                    preferences.preferences.edit().putBoolean(preferences.vo2Key, false).apply();
                    break;
                }
            case 10:
                {
                    InfoMessagePreferences preferences = viewModel.healthTestRepository.infoMessagePreferences;
                    preferences.preferences.edit().putBoolean(preferences.fitQuestKey, false).apply();
                    break;
                }
            // Unmapped test types store nothing, so their message keeps showing on later visits;
            // the snackbar is still hidden.
            default:
                break;
        }
        // Hiding runs after the preference write in every branch, including default.
        activity.hideSnackbar();
    }

    public DontShowAgainClickListener(HealthTestActivity activity) {
        this.activity = activity;
    }
}
