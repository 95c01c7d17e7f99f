/*
 * Picks the first onboarding step at launch and publishes it through screenEvent. onResume chooses
 * between a URI-driven autoLogin, the log-in step, or getSettings. autoLogin stores the first
 * center's member id, access token and language, then either saves the center list as JSON for
 * center selection or saves the single center and goes on to getSettings. getSettings fetches and
 * saves settings, then checks permission and preference flags in a fixed order to pick the step.
 * Network calls run on the IO dispatcher inside viewModelScope, and LiveData values are set back
 * on the main thread.
 */
package app.launch.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.onboarding.OnboardingStep
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.LogoutRepository
import app.repository.SettingsRepository
import app.result.Result
import com.google.gson.Gson
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.ErrorData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Decides the first screen at launch (log-in, a stored session's settings, or an automatic login
 * from a URI), emitting each step once through screenEvent.
 */
class LaunchViewModel(
    private val loginRepository: LoginRepository,
    private val centersRepository: CentersRepository,
    private val settingsRepository: SettingsRepository,
    private val logoutRepository: LogoutRepository,
) : ViewModel() {

    val screenEvent = SingleLiveEvent<OnboardingStep>()
    /**
     * Set only for settings failures with codes 10 or 1125; screenEvent is left unchanged in that
     * case.
     */
    val errorMessage = SingleLiveEvent<String>()

    /**
     * A URI from another app logs in by its token and userId; otherwise a stored session goes
     * by its settings and no session goes to the log-in.
     */
    fun onResume(context: Context, data: Uri?) {
        when {
            // Missing token or userId parameters become empty strings, so autoLogin still runs and
            // the server response decides. A URI takes precedence even when a token is already
            // stored.
            data != null -> autoLogin(data.getQueryParameter("token").orEmpty(), data.getQueryParameter("userId").orEmpty())
            // Only a non-empty stored token leads on to getSettings.
            loginRepository.getToken().isEmpty() -> screenEvent.value = OnboardingStep.LOGIN
            else -> getSettings()
        }
    }

    fun autoLogin(appToken: String, idUser: String) {
        viewModelScope.launch {
            // withContext suspends until the IO call returns, so the when below runs back on
            // viewModelScope's main dispatcher, where setting LiveData values is allowed.
            val response = withContext(Dispatchers.IO) {
                loginRepository.autoLoginApp(appToken, idUser)
            }
            when (response) {
                is Result.Success -> {
                    try {
                        // The first center supplies the member id, token and language in every
                        // case. An empty list throws IndexOutOfBoundsException here, before
                        // anything is stored, and the catch below turns that into the log-in step.
                        loginRepository.loginPreferences.setMemberId(response.data.listCenters[0].userId)
                        loginRepository.loginPreferences.setAccessToken(response.data.listCenters[0].accessToken)
                        loginRepository.loginPreferences.setLanguage(response.data.listCenters[0].codeLanguage)

                        // With three centers, for example, all three are serialized and the user
                        // picks one; with exactly one, it is saved directly and settings load
                        // next.
                        if (response.data.listCenters.count() > 1) {
                            val centers = ArrayList<CentersData>()

                            // Keeps only the id, name, address and public token of each entry;
                            // userId, accessToken and language are not kept per center.
                            response.data.listCenters.forEach { region ->
                                centers.add(
                                    CentersData(
                                        region.idCenter,
                                        region.nameCenter,
                                        region.addressCenter,
                                        region.publicToken
                                    )
                                )
                            }

                            // Stored as a JSON array string produced by Gson.
                            loginRepository.loginPreferences.setCenters(Gson().toJson(centers))
                            this@LaunchViewModel.screenEvent.value = OnboardingStep.SELECT_CENTER
                        } else {
                            centersRepository.saveSelectedCenter(
                                CentersData(
                                    response.data.listCenters[0].idCenter,
                                    response.data.listCenters[0].nameCenter,
                                    response.data.listCenters[0].addressCenter,
                                    response.data.listCenters[0].publicToken
                                )
                            )
                            // getSettings launches its own coroutine, so this one finishes right
                            // after the call.
                            getSettings()
                        }
                    } catch (exception: IndexOutOfBoundsException) {
                        this@LaunchViewModel.screenEvent.value = OnboardingStep.LOGIN
                    }
                }
                is Result.Failure -> {
                    // Any failure of the auto-login request sends the user to log in without a
                    // message.
                    this@LaunchViewModel.screenEvent.value = OnboardingStep.LOGIN
                }
            }
        }
    }

    private fun getSettings() {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                settingsRepository.getSettings()
            }

            when (response) {
                is Result.Success -> {
                    // Saved before the checks below, which read through settingsRepository getters
                    // rather than response.data.
                    settingsRepository.saveSettings(response.data)

                    // Order matters: a temporary password outranks unaccepted terms, which outrank
                    // the induction. Induction needs onboarding active and not yet answered; for
                    // example, active with answered false gives INDUCTION, and answered true gives
                    // HOME.
                    if (settingsRepository.getMemberPermission().isTemporalPassword) {
                        this@LaunchViewModel.screenEvent.value = OnboardingStep.PASSWORD
                    } else if (!settingsRepository.getMemberPreferences().terms.isAcceptedLOPD) {
                        this@LaunchViewModel.screenEvent.value = OnboardingStep.TERMS_CONDITIONS
                    } else if (!settingsRepository.getMemberPermission().isAnsweredOnBoarding && settingsRepository.getMemberPermission().isActiveOnBoarding) {
                        this@LaunchViewModel.screenEvent.value = OnboardingStep.INDUCTION
                    } else {
                        this@LaunchViewModel.screenEvent.value = OnboardingStep.HOME
                    }
                }
                is Result.Failure -> {
                    try {
                        // A non-ErrorData error makes this cast throw ClassCastException, which is
                        // caught below.
                        val errorData = response.error as ErrorData
                        // Codes 10 and 1125 show the server message; 5317 leads to e-mail verification
                        when (errorData.code) {
                            10, 1125 -> this@LaunchViewModel.errorMessage.value = errorData.message
                            5317 ->  this@LaunchViewModel.screenEvent.value = OnboardingStep.VERIFY_EMAIl
                            else -> {
                                this@LaunchViewModel.screenEvent.value = OnboardingStep.LOGIN
                            }
                        }
                    } catch (exception: Exception) {
                        // Any exception raised while reading or handling the error sends the user
                        // to log in.
                        this@LaunchViewModel.screenEvent.value = OnboardingStep.LOGIN
                    }
                }
            }
        }
    }
}
