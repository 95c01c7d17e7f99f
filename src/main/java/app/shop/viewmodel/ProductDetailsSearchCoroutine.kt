/*
 * Loads product details on the IO dispatcher, groups the highlighted products into pairs, and
 * publishes the result through the view model. Null is published when the fetch fails or an
 * exception is thrown.
 */
package app.shop.viewmodel

import app.result.Result
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.ShopProductDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductDetailsSearchCoroutine(
    private val viewModel: ShopProductsDetailsViewModel,
    private val productId: Int
) {
@Suppress("unused")
suspend fun run() {
    // Only the fetch runs on IO. Parsing and the LiveData writes resume on the caller's
    // dispatcher.
    val result = withContext(Dispatchers.IO) { ProductDetailsFetcher(viewModel, productId).run() }
    try {
        if (result is Result.Success<*>) {
            val details = result.data as ShopProductDetails
            val product = details.product
            val highlights = details.productsHighlights
            val relatedProducts = ArrayList<Pair<Product, Product?>>().apply {
                var i = 0
                while (i < highlights.size) {
                    // Pairs consecutive highlights. For example, five items give (0,1), (2,3) and
                    // (4,null), because getOrNull returns null past the end.
                    add(Pair(highlights[i], highlights.getOrNull(i + 1)))
                    i += 2
                }
            }
            // The state is stored before it is published, so CustomerAccessTokenCoroutine can
            // later read the loaded product link.
            viewModel.productDetailsState = ProductDetails(product, relatedProducts)
            viewModel.productDetailsLiveData.value = viewModel.productDetailsState
        } else {
            viewModel.productDetailsLiveData.value = null
        }
    } catch (e: Exception) {
        viewModel.productDetailsLiveData.value = null
    }
}
}
