/*
 * Asks the shop repository for the details of the given product id. The caller chooses the
 * dispatcher.
 */
package app.shop.viewmodel

import app.result.Result
import com.zalnerix.common.entities.api.shop.ShopProductDetails

class ProductDetailsFetcher(
    private val viewModel: ShopProductsDetailsViewModel,
    private val productId: Int
) {
suspend fun run(): Result<ShopProductDetails> = viewModel.shopRepository.getShopProductDetails(productId)
}
