/*
 * Loads the loyalty points and the loyalty external-app schema for the loyalty screen. Each call
 * launches a coroutine that runs the repository call on Dispatchers.IO, then matches the Result.
 * It publishes with postValue, which hands the value to the main thread for observers. A failure
 * publishes null instead of leaving the previous value in place, except that an API error while
 * loading the schema is sent to error.
 */
package wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.repository.CentersRepository
import app.repository.ExternalAppRepository
import repository.loyalty.LoyaltyRepository
import app.result.Result
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.ExternalApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoyaltyViewModel(
    val centersRepository: CentersRepository,
    val loyaltyRepository: LoyaltyRepository,
    val externalAppRepository: ExternalAppRepository
) : ViewModel() {

    /**
     * Holds the user's point total, or null after a failed load.
     */
    val points = MutableLiveData<Int>()
    val externalApp = SingleLiveEvent<ExternalApp>()
    val error = SingleLiveEvent<String>()

    fun getLoyaltyPoints() {
        GlobalScope.launch {
            when (val result = withContext(Dispatchers.IO) {
                loyaltyRepository.getPointsRewards()
            }) {
                is Result.Success -> {
                    points.postValue(result.data.userPoints)
                }
                is Result.Failure -> {
                    points.postValue(null)
                }
            }
        }
    }

    fun getSchemaExternalApp() {
        GlobalScope.launch {
            when (val result = withContext(Dispatchers.IO) {
                // Asks for the schema under the key loyalty.
                externalAppRepository.getSchemaExternalApp("loyalty")
            }) {
                is Result.Success -> {
                    (result.data as? ExternalApp)?.let {
                        externalApp.postValue(it)
                    } ?: externalApp.postValue(null)
                }
                is Result.Failure -> {
                    // An API error message is reported; any other failure clears the external app
                    (result.error as? ErrorData)?.let {
                        error.postValue(it.message)
                    } ?: externalApp.postValue(null)
                }
            }
        }
    }
}
