/*
 * Fetches an ad from the repository on the IO dispatcher and publishes it through a one-shot
 * event. It publishes null when the request fails or when the ad's id matches the id already saved
 * in the repository's preferences.
 */
package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.result.Result
import app.repository.AdsRepository
import com.zalnerix.common.entities.api.AdsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdsViewModel(
    private val adsRepository: AdsRepository
) : ViewModel() {

    val ads = SingleLiveEvent<AdsData?>()

    fun requestAds() {
        viewModelScope.launch {
            val resultAds = withContext(Dispatchers.IO) {
                adsRepository.getAds()
            }
            when (resultAds) {
                is Result.Success -> with(adsRepository.adsPreferences) {
                    // Only emit the ad when its id differs from the stored one
                    ads.value = if (resultAds.data.id != preferences.getInt(idAdsKey, -1)) {
                        // With no saved id the lookup returns -1, so an ad with id 5 is emitted.
                        resultAds.data
                    } else null
                }
                is Result.Failure -> ads.value = null
            }
        }
    }
}
