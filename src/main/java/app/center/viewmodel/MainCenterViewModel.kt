/*
 * Holds the center screen's state as LiveData: the options menu, center name, contacts, plus
 * one-shot events for readiness, external apps and errors. Separate loaders set the two
 * AtomicBoolean flags when their data is done and then call emitReadyIfLoaded. That method fires
 * readyEvent only after both flags are true, so whichever loader finishes last triggers it.
 */
package app.center.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.prefs.entries.CenterLocalPreferences
import app.repository.ContactDetailsCenterRepositoryImpl
import app.repository.CentersRepository
import app.repository.ExternalAppRepository
import app.repository.LoginRepository
import app.repository.OptionsMenuRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.CenterContactData
import com.zalnerix.common.entities.api.ExternalApp
import com.zalnerix.common.entities.api.OptionsMenu
import java.util.concurrent.atomic.AtomicBoolean

class MainCenterViewModel(
    val settings: SettingsRepository,
    val loginRepository: LoginRepository,
    val centerSelectedRepository: CentersRepository,
    val optionsMenuRepositoryImpl: OptionsMenuRepository,
    val contactDetailsCenterRepositoryImpl: ContactDetailsCenterRepositoryImpl,
    val externalAppsRepository: ExternalAppRepository,
    @JvmField val centerPreferences: CenterLocalPreferences,
) : ViewModel() {

    val optionsMenuLiveData: MutableLiveData<OptionsMenu> = MutableLiveData<OptionsMenu>()
    @JvmField val centerName: MutableLiveData<String> = MutableLiveData<String>()
    val centerContactsLiveData: MutableLiveData<ArrayList<CenterContactData>> = MutableLiveData<ArrayList<CenterContactData>>()
    val readyEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    val externalAppLiveData: SingleLiveEvent<ExternalApp> = SingleLiveEvent<ExternalApp>()
    val errorMessageLiveData: SingleLiveEvent<String> = SingleLiveEvent<String>()

    /**
     * Set by requestCenterOptions once the menu request ends, whether it succeeded or failed.
     */
    val optionsMenuLoaded: AtomicBoolean = AtomicBoolean(false)
    /**
     * Never reset here, so after both loads readyEvent can fire again on later calls to
     * emitReadyIfLoaded.
     */
    val contactsLoaded: AtomicBoolean = AtomicBoolean(false)

    fun emitReadyIfLoaded() {
        if (optionsMenuLoaded.get() && contactsLoaded.get()) {
            // Assigned through value, so this must run on the main thread.
            readyEvent.value = true
        }
    }
}
