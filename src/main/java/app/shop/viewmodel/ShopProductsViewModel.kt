/*
 * Serves a shop screen with two data sources: a one-shot highlights result and a paged product
 * search. highlightsProducts() loads on the IO dispatcher within viewModelScope and publishes the
 * data to the event. search() builds a Pager whose sources ShopLazyProvider creates from the URL,
 * the repository and the chosen order.
 */
package app.shop.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.common.livedata.SortOrder
import app.common.livedata.SingleLiveEvent
import app.result.Result
import app.repository.SettingsRepository
import app.repository.shop.ShopLazyProvider
import app.repository.shop.ShopRepository
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShopProductsViewModel(
    val settingsRepository: SettingsRepository,
    private val shopRepository: ShopRepository
) : ViewModel() {

    val highlightsProducts = SingleLiveEvent<ShopHighlightsProducts>()

    /**
     * Returns the launched Job, which is cancelled together with viewModelScope when the view
     * model is cleared.
     */
    fun highlightsProducts() =
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { shopRepository.getShopHighlightsProducts() }
            // Any result other than Result.Success is published as null, so observers must handle
            // null.
            highlightsProducts.value = if (result is Result.Success) result.data else null
        }

    /**
     * Pages of the shop's products in the given order, two products a row; each page source asks
     * for 24 products from its offset.
     */
    fun search(orderBy: SortOrder): Flow<PagingData<Pair<Product, Product?>>> {
        // The base URL string and the endpoint string are joined with no separator.
        val url = shopRepository.context.getString(R.string.url_base_tg_center) +
                shopRepository.context.getString(R.string.endpoint_search_products)
        // Each call creates a new Pager, so the returned flow starts again from the first page.
        return Pager(
            config = PagingConfig(pageSize = 24),
            pagingSourceFactory = ShopLazyProvider(url, shopRepository, orderBy)
        ).flow
    }

}
