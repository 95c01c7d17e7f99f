/*
 * Builds a BasculeConfig from the personal data kept by SettingsRepository, copying birthdate,
 * height, gender and activity level afresh on every call.
 */
package repository.health

import android.content.Context
import app.prefs.entries.BasculeConfigPreferences
import app.repository.CentersRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig

class BasculeConfigProvider(
    private val context: Context,
    private val centersRepository: CentersRepository,
    internal val basculeConfigPreferences: BasculeConfigPreferences,
    private val settingsRepository: SettingsRepository
) {


    fun getBasculeConfig(): BasculeConfig {

        // getPersonalData() is called once per field, so the four values come from four separate
        // reads, and height is passed through toInt() before it goes into the config.
        return BasculeConfig(
            birthdate = settingsRepository.getPersonalData().birthdate,
            height = settingsRepository.getPersonalData().height.toInt(),
            gender = settingsRepository.getPersonalData().gender,
            activityLevel = settingsRepository.getPersonalData().activityLevel
        )

    }

}
