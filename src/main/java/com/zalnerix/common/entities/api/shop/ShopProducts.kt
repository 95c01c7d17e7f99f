/*
 * Wraps the list of shop products in one body object.
 */
package com.zalnerix.common.entities.api.shop

data class ShopProducts(
    val products: List<Product>
)
