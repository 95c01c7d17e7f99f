/*
 * Holds the repositories used while an account is being chosen, plus a one-shot navigation event
 * stream.
 */
package app.login.viewmodel

import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import login.model.LoginDestination

class AccountSelectorViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val centersRepository: CentersRepository
) : ViewModel() {

    /**
     * Null is a valid value. getUserSettingsCoroutine posts it when settings fail without the
     * verify-email code.
     */
    val navigationEvents = SingleLiveEvent<LoginDestination?>()
}
