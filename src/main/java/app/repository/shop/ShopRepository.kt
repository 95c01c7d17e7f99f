/*
 * Wraps ShopApi calls in Result values. Each method joins a base-URL resource and an endpoint
 * resource into an absolute URL, awaits the deferred call, and turns any exception into a Failure
 * instead of letting it escape. Only the access-token call handles HTTP errors separately, passing
 * them to getErrorData so the error body can supply a token as the failure's data; the other calls
 * carry null data.
 */
package app.repository.shop

import android.content.Context
import g.k.a.h.shop.ShopApi
import app.result.Result
import com.google.gson.Gson
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.shop.CustomerAccessErrorArray
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.api.shop.ShopProductDetails
import retrofit2.HttpException

class ShopRepository(
    val context: Context,
    val shopApi: ShopApi
) {
    suspend fun getCustomerAccessToken(): Result<String> {
        return try {
            val url = context.getString(R.string.url_base_tg_center) +
                    context.getString(R.string.endpoint_customer_access_token_shop)
            val response = shopApi.getCustomerAccessToken(url).await()
            // A response without a token is still a Failure, with a bare Throwable and null data.
            response.token?.let {
                Result.Success(it)
            } ?: Result.Failure(Throwable(), null)
        } catch (shopHttpException: HttpException) {
            // This catch must stay before the general Exception catch, or HTTP errors would lose
            // their parsed error data.
            Result.Failure(shopHttpException, getErrorData(shopHttpException))
        } catch (otherException: Exception) {
            Result.Failure(otherException, null)
        }
    }

    private fun getErrorData(shopHttpException: HttpException): String? {
        return try {
            val errorShopApi = Gson().fromJson(
                shopHttpException.response()?.errorBody()?.string(),
                CustomerAccessErrorArray::class.java
            )
            // Only the first error's token is read. A missing body, malformed JSON or an empty
            // errors list throws, is caught below and gives null.
            errorShopApi.errors?.get(0)?.data?.token
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getShopHighlightsProducts(): Result<ShopHighlightsProducts> {
        return try {
            val url = context.getString(R.string.url_base_tg_center) +
                    context.getString(R.string.endpoint_search_highlights_products)
            // First page of ten products, sorted by price ascending (column 1)
            val request = mapOf(
                "iDisplayStart" to "0",
                "iDisplayLength" to "10",
                "sSortDir_0" to "asc",
                "iSortCol_0" to 1.toString()
            )
            val body = shopApi.getShopHighlights(url, request).await()
            Result.Success(body)
        } catch (otherException: Exception) {
            Result.Failure(otherException, null)
        }
    }

    suspend fun getShopProductDetails(id: Int): Result<ShopProductDetails> {
        return try {
            val url = context.getString(R.string.url_base_tg_center) +
                    context.getString(R.string.endpoint_search_product_details, id)
            val body = shopApi.getShopProductDetails(url).await()
            Result.Success(body)
        } catch (otherException: Exception) {
            Result.Failure(otherException, null)
        }
    }
}
