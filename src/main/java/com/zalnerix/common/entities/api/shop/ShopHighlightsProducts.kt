/*
 * Wraps the list of highlighted products returned by the shop.
 */
package com.zalnerix.common.entities.api.shop

data class ShopHighlightsProducts(
    val productsHighlights: List<Product>
)
