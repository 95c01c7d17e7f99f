/*
 * Builds a new ShopProductsPagingSource on each call, from the fixed name and sort order and the
 * repository's shopApi.
 */
package app.repository.shop

import app.common.livedata.SortOrder

class ShopLazyProvider(
    private val name: String,
    private val repository: ShopRepository,
    private val sortOrder: SortOrder
) : Function0<ShopProductsPagingSource> {
    override fun invoke(): ShopProductsPagingSource {
        return ShopProductsPagingSource(name, repository.shopApi, sortOrder)
    }
}
