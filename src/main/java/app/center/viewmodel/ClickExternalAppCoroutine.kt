/*
 * Fetches the schema of an external app by id on the IO dispatcher and posts the outcome to the
 * view model's LiveData.
 */
package app.center.viewmodel

import app.result.Result
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.ExternalApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainCenterViewModel.clickExternalApp(externalAppId: String) {
        when (val externalAppResult = withContext(Dispatchers.IO) {
            externalAppsRepository.getSchemaExternalApp(externalAppId)
        }) {
            is Result.Success -> {
                // postValue works from any thread, whatever dispatcher the caller resumes on.
                val data: Any = externalAppResult.data
                if (data is ExternalApp)
                    externalAppLiveData.postValue(data)
                else
                    externalAppLiveData.postValue(null)
            }
            is Result.Failure -> {
                val error = externalAppResult.error
                // Only an ErrorData failure produces an error message; any other failure, like a
                // success with unexpected data, posts null as the external app.
                if (error is ErrorData)
                    errorMessageLiveData.postValue(error.message)
                else
                    externalAppLiveData.postValue(null)
            }
        }
    }
