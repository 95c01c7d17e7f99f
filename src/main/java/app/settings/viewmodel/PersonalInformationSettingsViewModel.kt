/*
 * Holds the personal-information screen's state. The regional configuration is read synchronously
 * from stored JSON, while personal data is fetched asynchronously through PersonalDataCoroutine,
 * which writes the data or an error into the two LiveData fields.
 */
package app.settings.viewmodel

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import android.content.Context
import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.repository.PersonalDataRepository
import app.repository.SettingsRepository
import com.google.gson.Gson
import com.zalnerix.common.entities.api.PersonalData
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings

class PersonalInformationSettingsViewModel(val context: Context, val settingsRepository: SettingsRepository, val personalDataRepositoryImpl: PersonalDataRepository) : ViewModel() {
    val personalDataLiveData = SingleLiveEvent<PersonalData?>()
    val errorLiveData = SingleLiveEvent<String?>()

    /**
     * Gson returns null for empty input, so the fallback makes a missing key parse into an object
     * instead of null.
     */
    fun getRegionalConfigurationSettings(): RegionalConfigurationDataSettings {
        with(personalDataRepositoryImpl.settingsPreferences) {
            // A missing or empty stored string is passed to the parser as an empty JSON object.
            return Gson().fromJson((preferences.getString(regionalConfigurationKey, "") ?: "").ifEmpty { "{}" }, RegionalConfigurationDataSettings::class.java)
        }
    }

    fun getPersonalData() {
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared;
        // callers read the result from personalDataLiveData or errorLiveData.
        viewModelScope.launch { PersonalDataCoroutine(this@PersonalInformationSettingsViewModel).execute() }
    }
}
