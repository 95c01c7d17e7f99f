/*
 * Registers a user for one center. It clears stored preferences, then sends the registration with
 * the center's public token on the IO dispatcher. It posts true or false to the view model's
 * termsAccepted, and only a Success result stores anything.
 */
package app.login.viewmodel

import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignUpDataJob(
    private val viewModel: SignUpTermsViewModel,
    private val center: CenterRegisterInfo,
    private val data: RegisterData
) {

    suspend operator fun invoke() {
        // Runs before the request, so earlier preferences are gone even when sign-up fails.
        viewModel.logoutRepositoryImpl.clearPreferences()
        val result = withContext(Dispatchers.IO) {
            viewModel.signUpRepository.signUp(data, center.publicToken)
        }.run {
            when (this) {
                is Result.Success -> {
                    viewModel.loginRepository.saveUserInfo(this.data)
                    // Only the center's id and name are kept as the selected center.
                    viewModel.centersRepository.saveSelectedCenter(CentersData(center.id, center.name))
                    return@run true
                }
                else -> return@run false
            }
        }
        viewModel.termsAccepted.postValue(result)
    }

}
