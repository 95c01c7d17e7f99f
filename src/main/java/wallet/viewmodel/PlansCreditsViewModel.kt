/*
 * Loads the wallet data for the plans and credits screen. getWalletInfo runs the repository call
 * on Dispatchers.IO inside a launched coroutine and posts the result to walletInfo.
 */
package wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.wallet.WalletRepository
import app.result.Result
import com.zalnerix.common.entities.api.wallet.WalletData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlansCreditsViewModel(
        val loginRepository: LoginRepository,
        val centersRepository: CentersRepository,
        val walletRepository: WalletRepository
) : ViewModel() {
    val walletInfo = MutableLiveData<WalletData>()

    fun getWalletInfo() {
        GlobalScope.launch {
            when (val result = withContext(Dispatchers.IO) {
                walletRepository.getWalletInfo()
            }) {
                is Result.Success -> {
                    walletInfo.postValue(result.data)
                }
                is Result.Failure -> {
                    // A failure posts null, so observers receive a cleared value rather than the
                    // last wallet data.
                    walletInfo.postValue(null)
                }
            }
        }
    }
}
