/*
 * Checks an email against a regular expression and, if it passes, requests a password reset on the
 * IO dispatcher. errorResId and emailSent update at once, before the request finishes; resetResult
 * later pairs the email with the outcome.
 */
package app.login.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.result.Result.Failure
import app.result.Result.Success
import app.repository.ResetPasswordRepository
import com.proyecto.be24fit.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ResetPasswordViewModel(
    val context: Context,
    val resetPasswordRepository: ResetPasswordRepository
) : ViewModel() {

    val resetResult = SingleLiveEvent<Pair<String, Boolean>>()
    val emailSent = SingleLiveEvent<Boolean>()
    val errorResId = SingleLiveEvent<Int?>()

    fun sendResetPasswordEmail(email: String) {
        val emailRegex = "[a-zA-Z0-9._-]+@[a-zA-Z0-9]+[.][a-zA-Z0-9.]{2,}"
        val match = Regex(emailRegex).find(email)

        if (!match?.value.isNullOrEmpty()) {
            errorResId.value = null
            emailSent.value = true

            viewModelScope.launch {
                val response = withContext(Dispatchers.IO) {
                    ResetPasswordRequestCoroutine(this@ResetPasswordViewModel, email).run()
                }
                when (response) {
                    is Success -> {
                        // The nested d.d holds a JSON string; only a resultado of exactly "true"
                        // counts as success.
                        val resultado = JSONObject(response.data.d.d).getString("resultado")
                        resetResult.value = Pair(email, resultado == "true")
                    }
                    is Failure -> {
                        resetResult.value = Pair(email, false)
                    }
                }
            }
        } else {
            errorResId.value = R.string.error_email
        }
    }
}
