/*
 * Loads shop products from an offset-based API, 24 per request, using the item offset into the
 * server's list as the paging key. Each load sends the offset, the page length and the sort
 * settings as query parameters. It then groups the products into pairs, one pair per row.
 */
package app.repository.shop

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.zalnerix.common.entities.api.shop.Product
import app.common.livedata.SortOrder
import g.k.a.h.shop.ShopApi

class ShopProductsPagingSource(
    private val url: String,
    private val shopApi: ShopApi,
    private val orderBy: SortOrder
) : PagingSource<Int, Pair<Product, Product?>>() {

    /**
     * For example, with prevKey 24, adding 24 gives 48, which is that page's own offset. When
     * prevKey is null, nextKey minus one is used, so nextKey 24 gives 23.
     */
    override fun getRefreshKey(state: PagingState<Int, Pair<Product, Product?>>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(24)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Pair<Product, Product?>> {
        // A null key means the first load, so it starts at offset 0.
        val position = params.key ?: 0

        try {
            val displayStart = position.toString()
            val displayLength = "24"
            val products = shopApi.getShopProducts(
                url = url,
                queryMap = mapOf(
                    "iDisplayStart" to displayStart,
                    "iDisplayLength" to displayLength,
                    "sSortDir_0" to orderBy.direction,
                    "iSortCol_0" to orderBy.byPrice.toString()
                )
            ).await()

            // Products are shown two per row; the second one is null when the count is odd
            val listProducts: List<Pair<Product, Product?>> = ArrayList<Pair<Product, Product?>>().also {
                // Stepping by 2 visits the even indices. With 5 products the pairs are (0,1),
                // (2,3) and (4,null).
                for (i in 0..products.products.lastIndex step 2) {
                    it.add(
                        Pair(
                            products.products[i],
                            products.products.getOrNull(i + 1)
                        )
                    )
                }
            }

            // prevKey steps back 24 but stops at 0, so position 30 gives 6 and 10 gives 0. nextKey
            // adds the number of products actually returned, so 24 at offset 48 gives 72. An empty
            // response ends paging.
            return LoadResult.Page(
                data = listProducts,
                prevKey = if (position < 1) null else (position - displayLength.toInt()).coerceAtLeast(0),
                nextKey =
                if (products.products.isEmpty()) null
                else products.products.size + position
            )
        } catch (e: Exception) {
            // Any exception, from the network or from parsing, becomes an Error result instead of
            // being thrown out of load.
            return LoadResult.Error(e)
        }
    }
}
