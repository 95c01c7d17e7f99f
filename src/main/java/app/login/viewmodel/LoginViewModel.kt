/*
 * Holds the repositories and state the login flow uses: SingleLiveEvent fields carry navigation
 * and error text as one-shot events, and duplicateAccounts keeps the matched accounts for the
 * selector when a login returns several.
 */
package app.login.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import login.model.LoginDestination
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.login.DuplicateAccount

class LoginViewModel(
    val context: Context,
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val centersRepository: CentersRepository
) : ViewModel() {
    var duplicateAccounts: List<DuplicateAccount>? = null

    val selectorState = SingleLiveEvent<LoginDestination>()
    val errorMessage = SingleLiveEvent<String>()
}
