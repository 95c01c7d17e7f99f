/*
 * Retrofit GET calls for the shop that fetch a customer access token, highlighted products,
 * product lists and the details of one product.
 */
package g.k.a.h.shop

import com.zalnerix.common.entities.api.shop.CustomerAccessToken
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.api.shop.ShopProductDetails
import com.zalnerix.common.entities.api.shop.ShopProducts

import kotlinx.coroutines.Deferred

import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ShopApi {

    @GET
    fun getCustomerAccessToken(
        @Url url: String
    ): Deferred<CustomerAccessToken>

    /**
     * Each map entry is appended to url as a query parameter, encoded by Retrofit, after any query
     * that url already has.
     */
    @GET
    fun getShopHighlights(
        @Url url: String,
        @QueryMap queryParams: Map<String, String>
    ): Deferred<ShopHighlightsProducts>

    @GET
    fun getShopProducts(
        @Url url: String,
        @QueryMap queryMap: Map<String, String>
    ): Deferred<ShopProducts>

    @GET
    fun getShopProductDetails(
        @Url url: String
    ): Deferred<ShopProductDetails>
}
