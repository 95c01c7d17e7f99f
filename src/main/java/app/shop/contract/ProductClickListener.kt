/*
 * Callback for reporting a tapped product to whoever hosts the list.
 */
package app.shop.contract

import com.zalnerix.common.entities.api.shop.Product

interface ProductClickListener {
    fun onProductClick(product: Product)
}
