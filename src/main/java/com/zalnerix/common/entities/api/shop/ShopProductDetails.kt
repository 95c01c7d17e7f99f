package com.zalnerix.common.entities.api.shop

/**
 * A product with the highlighted products shown as related to it.
 */
data class ShopProductDetails(
    val product: Product,
    val productsHighlights: List<Product>
)
