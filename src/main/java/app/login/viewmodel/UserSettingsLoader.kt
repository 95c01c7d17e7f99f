/*
 * Fetches the member's settings on the IO dispatcher and turns the result into one update on
 * CenterSelectorViewModel: either a LoginDestination on navigationEvent or the generic error text
 * on errorMessage. It keeps no state and reaches the repository and context through that view
 * model.
 */
package app.login.viewmodel

import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.ErrorData
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import login.model.LoginDestination

class UserSettingsLoader(private val viewModel: CenterSelectorViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            viewModel.settingsRepository.getSettings()
        }.run {
            when (this) {
                is Result.Success -> {
                    // Stored before the checks below, which read permissions and preferences
                    // through the same repository.
                    viewModel.settingsRepository.saveSettings(data)
                    // The first true branch wins, so the order sets priority. Example: a member
                    // with a temporary password and unaccepted terms goes to CHANGE_PASSWORD, and
                    // the terms check is never reached.
                    when {
                        viewModel.settingsRepository.getMemberPermission().isTemporalPassword -> {
                            viewModel.navigationEvent.postValue(LoginDestination.CHANGE_PASSWORD)
                        }
                        !viewModel.settingsRepository.getMemberPreferences().terms.isAcceptedLOPD -> {
                            viewModel.navigationEvent.postValue(LoginDestination.TERMS_CONDITION)
                        }
                        // Onboarding is shown only when it is active and not yet answered;
                        // otherwise the member goes HOME.
                        !viewModel.settingsRepository.getMemberPermission().isAnsweredOnBoarding
                                    && viewModel.settingsRepository.getMemberPermission().isActiveOnBoarding -> {
                            viewModel.navigationEvent.postValue(LoginDestination.INDUCTION)
                        }
                        else -> {
                            viewModel.navigationEvent.postValue(LoginDestination.HOME)
                        }
                    }
                }

                is Result.Failure -> {
                    try {
                        // If error is not an ErrorData, the cast throws and the catch below posts
                        // the same generic message.
                        val errorData = error as ErrorData
                        // Only this code leads to VERIFY_EMAIL; any other code shows the generic
                        // message.
                        if (errorData.code == 5317) {
                            viewModel.navigationEvent.postValue(LoginDestination.VERIFY_EMAIL)
                        } else {
                            viewModel.errorMessage.postValue(
                                viewModel.context.getString(R.string.txt_generic_error_message)
                            )
                        }
                    } catch (e: Exception) {
                        viewModel.errorMessage.postValue(
                            viewModel.context.getString(R.string.txt_generic_error_message)
                        )
                    }

                }
            }
        }
    }

}
