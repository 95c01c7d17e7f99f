/*
 * View model for the product details screen. Helper coroutine classes use its shop repository to
 * fill its public state and LiveData events.
 */
package app.shop.viewmodel

import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.repository.SettingsRepository
import app.repository.shop.ShopRepository
import com.zalnerix.common.entities.api.Currency

class ShopProductsDetailsViewModel(
    private val settingsRepository: SettingsRepository,
    val shopRepository: ShopRepository
) : ViewModel() {
/**
 * Holds the last successfully loaded details. CustomerAccessTokenCoroutine reads it, and it stays
 * unchanged when a load fails.
 */
var productDetailsState: ProductDetails? = null
/**
 * Receives the loaded details, or null when the fetch or the parsing failed.
 */
val productDetailsLiveData = SingleLiveEvent<ProductDetails?>()
val accessUrlLiveData = SingleLiveEvent<String?>()

/**
 * Loads the product and its related products into productDetailsLiveData.
 */
suspend fun getProductDetails(idProduct: Int) = ProductDetailsSearchCoroutine(this, idProduct).run()

fun getCurrency(): Currency = settingsRepository.getCurrency()
}
