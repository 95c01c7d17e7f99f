/*
 * Loads personal data on the IO dispatcher, then back on the caller's dispatcher publishes it to
 * the view model, or posts the generic error text on failure.
 */
package app.settings.viewmodel

import app.result.Result
import com.proyecto.be24fit.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PersonalDataCoroutine(private val viewModel: PersonalInformationSettingsViewModel) {

    suspend fun execute() {
        when (val value = withContext(Dispatchers.IO) { viewModel.personalDataRepositoryImpl.getPersonalData() }) {
            is Result.Success -> viewModel.personalDataLiveData.value = value.data
            is Result.Failure -> viewModel.errorLiveData.value = viewModel.context.getString(R.string.txt_generic_error_message)
        }
    }
}
