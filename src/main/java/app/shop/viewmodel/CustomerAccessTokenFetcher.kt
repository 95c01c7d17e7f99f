/*
 * Thin wrapper that passes the access token request to the view model's shop repository.
 */
package app.shop.viewmodel

import app.result.Result

class CustomerAccessTokenFetcher(private val viewModel: ShopProductsDetailsViewModel) {
suspend fun run(): Result<String> = viewModel.shopRepository.getCustomerAccessToken()
}
