/*
 * Fetches the customer access token on the IO dispatcher and publishes the product link with the
 * token attached, or null, to accessUrlLiveData.
 */
package app.shop.viewmodel

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomerAccessTokenCoroutine(private val viewModel: ShopProductsDetailsViewModel) {
@Suppress("unused")
suspend fun run() {
    val result = withContext(Dispatchers.IO) { CustomerAccessTokenFetcher(viewModel).run() }
    // Success adds the token as tgauth, and failure adds a non-null error as tgtoken. The url is
    // null when no product details are loaded or when the failure has no error.
    val url = viewModel.productDetailsState?.productDetails?.let { product ->
        when (result) {
            is Result.Success<*> -> "${product.link}?tgauth=${result.data as String}"
            is Result.Failure -> result.error?.let { "${product.link}?tgtoken=$it" }
        }
    }
    // Runs after withContext has returned to the caller's dispatcher, so the LiveData write
    // happens there and not on IO.
    viewModel.accessUrlLiveData.value = url
}
}
