/*
 * Caches the views of one highlighted product card for HighlightsAdapter, together with the
 * currency whose symbol is appended to prices.
 */
package app.shop.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.Currency

class HighlightViewHolder(view: View, val currency: Currency) : RecyclerView.ViewHolder(view) {
    val titleView = view.findViewById<TextView>(R.id.tv_highlight_product_title)
    val descriptionView = view.findViewById<TextView>(R.id.tv_highlight_product_description)
    val ivHighlightProduct = view.findViewById<ImageView>(R.id.iv_highlight_product)

    val priceView = view.findViewById<TextView>(R.id.tv_highlight_product_price)
    /**
     * Shown struck through only when the product has a positive pre-discount price, and hidden
     * otherwise.
     */
    val priceBeforeDiscountView = view.findViewById<TextView>(R.id.tv_highlight_product_before_discount)

}
