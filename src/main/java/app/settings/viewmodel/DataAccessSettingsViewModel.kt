/*
 * Sends a password change through the repository on an IO thread and turns every outcome into a
 * single Boolean event.
 */
package app.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.result.Result
import app.repository.ChangePasswordRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class DataAccessSettingsViewModel(
    val repository: ChangePasswordRepository
) : ViewModel() {

    private val resultKey = "resultado"
    val passwordChangeResultState: SingleLiveEvent<Boolean> = SingleLiveEvent()

    fun changePassword(currentPassword: String, password: String) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                repository.changePassword(currentPassword, password)
            }
            if (result is Result.Success) {
                try {
                    // The response carries a nested JSON string, and the change counts as done
                    // only when its "resultado" field is exactly the text "true".
                    val json = JSONObject(result.data.d.d)
                    // getString throws when the key is missing, which lands in the JSONException
                    // handler below.
                    val evaluation = json.getString(resultKey)

                    if (evaluation == "true") passwordChangeResultState.value = true
                    else passwordChangeResultState.value = false

                } catch (exception: JSONException) {
                    // Malformed JSON, a missing key and a null nested value all report false, the
                    // same as a failed request.
                    passwordChangeResultState.value = false
                } catch (e: NullPointerException) {
                    passwordChangeResultState.value = false
                }

            } else if (result is Result.Failure) {
                passwordChangeResultState.value = false
            }
        }
    }
}
