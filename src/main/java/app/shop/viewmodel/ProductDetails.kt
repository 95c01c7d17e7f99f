/*
 * A product plus its related products grouped in pairs, where an odd last item is paired with
 * null.
 */
package app.shop.viewmodel

import com.zalnerix.common.entities.api.shop.Product

data class ProductDetails(
    val productDetails: Product,
    val relatedProducts: ArrayList<Pair<Product, Product?>>
)
