/*
 * Keeps the language picker's list and current choice in step with the repository, and reports
 * outcomes through one-shot events. requestLanguageList loads the languages on an IO thread, flags
 * the entry whose code matches the stored code, and publishes the list. onLanguageSelected moves
 * that flag in memory and emits whether the choice differs from the stored code. saveLanguage
 * sends the chosen entry's id and, on success, re-reads and stores settings before emitting true.
 * Selection and save both depend on the languages field, so the list should be loaded first.
 */
package app.settings.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.result.Result
import app.repository.ChangeLanguageRepository
import app.repository.SettingsRepository
import app.settings.ui.language.LanguageListener
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.LanguageDataSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangeLanguageViewModel(
    private val context: Context,
    private val changeLanguageRepository: ChangeLanguageRepository,
    private val settingsRepository: SettingsRepository
) : ViewModel(), LanguageListener {

    var languages: ArrayList<LanguageDataSettings>? = null
    var selectedCode: String? = null

    val languageListState: SingleLiveEvent<ArrayList<LanguageDataSettings>?> = SingleLiveEvent()

    val errorMessageState: SingleLiveEvent<String?> = SingleLiveEvent()

    val languageChangedState: SingleLiveEvent<Boolean?> = SingleLiveEvent()

    val saveSuccessState: SingleLiveEvent<Boolean?> = SingleLiveEvent()

    override fun onLanguageSelected(codeLanguage: String) {
        selectedCode = codeLanguage
        // Sets the flag on every entry matching the code and clears it on all others, so an
        // unknown code leaves nothing selected.
        languages?.forEachIndexed { i, it ->
            languages?.get(i)?.selected = it.codeLanguage == codeLanguage
        }
        // Nothing is emitted before the list loads. For example, a stored "es" and a picked "en"
        // emit true, and picking "es" again emits false.
        if (languages != null) {
            languageChangedState.value = changeLanguageRepository.getLanguageCode() != selectedCode
        }
    }

    fun requestLanguageList() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                changeLanguageRepository.getLanguages()
            }

            if (result is Result.Success) {
                languages = result.data
                // The stored code becomes the starting selection, so saving without picking
                // anything resends the current language.
                selectedCode = changeLanguageRepository.getLanguageCode()
                languages?.forEachIndexed { i, it ->
                    languages?.get(i)?.selected = it.codeLanguage == selectedCode
                }
                languages?.let { languageListState.value = it }
            } else if (result is Result.Failure) {
                // Any failure shows the same generic message, and the list state is left
                // unchanged.
                errorMessageState.value = context.getString(R.string.txt_generic_error_message)
            }
        }
    }

    fun saveLanguage() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // -1 when no language matches the selected code
                val languageId = languages?.firstOrNull { it.codeLanguage == (selectedCode ?: "") }?.id ?: -1
                changeLanguageRepository.saveLanguages(
                    languageId = languageId
                )
            }

            when(result) {
                is Result.Success -> {
                    // Settings are re-read and stored only after the language save succeeds. A
                    // failed settings read still reports success.
                    val settingsResult = settingsRepository.getSettings()
                    if (settingsResult is Result.Success) {
                        settingsRepository.saveSettings(settingsResult.data)
                    }
                    saveSuccessState.value = true
                }
                is Result.Failure -> {
                    // Only the language save's own failure reports false.
                    saveSuccessState.value = false
                }
            }
        }
    }
}
