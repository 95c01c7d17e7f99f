package app.shop.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.result.Result
import app.repository.SettingsRepository
import app.repository.shop.ShopRepository
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShopProductsViewModel(
    val settingsRepository: SettingsRepository,
    private val shopRepository: ShopRepository
) : ViewModel() {

    /**
     * Observers get each new value once. A failed load posts null, so they must handle a missing
     * value as well as a list.
     */
    val highlightsProducts = SingleLiveEvent<ShopHighlightsProducts>()

    fun getHighlightsProducts() =
        viewModelScope.launch {
            // The repository call runs on the IO dispatcher. The assignment after it runs back on
            // the main thread, as LiveData.value requires.
            val result = withContext(Dispatchers.IO) { shopRepository.getShopHighlightsProducts() }
            // Any result that is not Success becomes null, so observers cannot tell an error from
            // an empty response.
            highlightsProducts.value = if (result is Result.Success) result.data else null
        }

}
