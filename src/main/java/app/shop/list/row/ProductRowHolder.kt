/*
 * Binds one list row that shows up to two products side by side. The left half always comes from
 * the pair's first product, and the right half is filled from the second or hidden when that is
 * null. Because rows are recycled, each bind sets the image, title, price text, struck-out
 * visibility and click listener again for every shown half.
 */
package app.shop.list.row

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shop.contract.ProductClickListener
import app.units.formatDouble
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.Product

class ProductRowHolder constructor(
        view: View,
        @JvmField val listener: ProductClickListener,
        private val currency: Currency
) : RecyclerView.ViewHolder(view) {

    /**
     * Both halves contain the same child IDs, so every lookup below goes through one of these
     * containers to reach the correct half.
     */
    private val productLeft: View = view.findViewById(R.id.product_left)
    private val productRight: View = view.findViewById(R.id.product_right)

    /**
     * A null second product leaves only the left half visible.
     */
    fun bindProducts(products: Pair<Product, Product?>) {
        products.first.let { product ->
            product.urlDefaultImage.url.let { imageUrl ->
                productLeft.findViewById<ImageView>(R.id.iv_shop_product).load(
                    url = imageUrl,
                    loadingImage = null
                )
            }
            productLeft.findViewById<TextView>(R.id.tv_shop_product_title).text = product.name

            // With no price object the price text is cleared and the struck-out view hidden, so
            // nothing carries over from the product this recycled row showed before.
            product.priceProduct?.let {
                // A positive before-discount value shows the old price struck through next to the
                // current one. A zero or negative value hides the old-price view.
                if (it.priceBeforeDiscount > 0) {
                    with(productLeft.findViewById<TextView>(R.id.tv_shop_product_before_discount)) {
                        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        // Two-decimal amount followed directly by the currency symbol.
                        text = String.format(
                                format = "%s%s",
                                formatDouble(
                                        it.priceBeforeDiscount,
                                        2
                                ),
                                currency.symbol
                        )
                        visibility = View.VISIBLE
                    }
                    with(productLeft.findViewById<TextView>(R.id.tv_shop_product_price)) {
                        text = String.format(
                                format = "%s%s",
                                formatDouble(it.price, 2),
                                currency.symbol
                        )
                    }
                } else {
                    with(productLeft.findViewById<TextView>(R.id.tv_shop_product_price)) {
                        text = String.format(
                                format = "%s%s",
                                formatDouble(it.price, 2),
                                currency.symbol
                        )
                    }
                    // Hiding it matters on recycled rows, where a previous product may have left
                    // the struck-out price visible.
                    productLeft.findViewById<TextView>(R.id.tv_shop_product_before_discount).visibility = View.GONE
                }
            } ?: run {
                productLeft.findViewById<TextView>(R.id.tv_shop_product_price).text = ""
                productLeft.findViewById<TextView>(R.id.tv_shop_product_before_discount).visibility = View.GONE
            }
            // The left half's listener receives the whole pair, while the right half's listener
            // below receives only its own product.
            productLeft.setOnClickListener(ProductListClickListener(this, products))
        }
        products.second?.let { product ->
            product.urlDefaultImage.url.let { imageUrl ->
                productRight.findViewById<ImageView>(R.id.iv_shop_product).load(
                    url = imageUrl,
                    loadingImage = null
                )
            }
            productRight.findViewById<TextView>(R.id.tv_shop_product_title).text = product.name

            // Mirrors the left-half price logic, including clearing the text when there is no
            // price object.
            product.priceProduct?.let {
                if (it.priceBeforeDiscount > 0) {
                    with(productRight.findViewById<TextView>(R.id.tv_shop_product_before_discount)) {
                        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        text = String.format(
                                format = "%s%s",
                                formatDouble(
                                        it.priceBeforeDiscount,
                                        2
                                ),
                                currency.symbol
                        )
                        visibility = View.VISIBLE
                    }
                    with(productRight.findViewById<TextView>(R.id.tv_shop_product_price)) {
                        text = String.format(
                                format = "%s%s",
                                formatDouble(it.price, 2),
                                currency.symbol
                        )
                    }
                } else {
                    with(productRight.findViewById<TextView>(R.id.tv_shop_product_price)) {
                        text = String.format(
                                format = "%s%s",
                                formatDouble(it.price, 2),
                                currency.symbol
                        )
                    }
                    productRight.findViewById<TextView>(R.id.tv_shop_product_before_discount).visibility = View.GONE
                }
            } ?: run {
                productRight.findViewById<TextView>(R.id.tv_shop_product_price).text = ""
                productRight.findViewById<TextView>(R.id.tv_shop_product_before_discount).visibility = View.GONE
            }
            productRight.setOnClickListener(ProductDetailClickListener(this, product))
            // Set visible explicitly because this recycled row may have hidden the right half for
            // an earlier pair with no second product.
            productRight.visibility = View.VISIBLE
        } ?: run {
            // With no second product the right half is gone, so only the left product can be seen
            // or clicked.
            productRight.visibility = View.GONE
        }
    }
}
