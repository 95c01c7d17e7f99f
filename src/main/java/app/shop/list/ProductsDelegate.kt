/*
 * Adds a header click to the product click callbacks; the adapter passes one instance to both
 * holder kinds.
 */
package app.shop.list

import app.shop.contract.ProductClickListener

interface ProductsDelegate : ProductClickListener {
    fun onHeaderClick()
}
