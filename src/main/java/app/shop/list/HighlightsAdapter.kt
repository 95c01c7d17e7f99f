/*
 * Feeds the horizontal carousel of highlighted products shown in the shop header. Each bind fills
 * a HighlightViewHolder with the product's name, short description, default image and price, and
 * sets a click listener that carries the adapter and the product. Prices are formatted to two
 * decimals by formatDouble, with the currency symbol appended and no space.
 */
package app.shop.list

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.shop.contract.ProductClickListener
import app.units.formatDouble
import com.bumptech.glide.Glide
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts

class HighlightsAdapter(
    private val highlightsProducts: ShopHighlightsProducts,
    @JvmField val listener: ProductClickListener,
    private val currency: Currency
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // One card per entry in productsHighlights; an empty list shows nothing, though
        // ShopMainAdapter hides the whole group in that case.
        return highlightsProducts.productsHighlights.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HighlightViewHolder).apply {
            // The position indexes productsHighlights directly, since this adapter has no header
            // row.
            val product = highlightsProducts.productsHighlights[position]
            titleView.text = product.name
            descriptionView.text = product.descriptionShort
            val urlImage = product.urlDefaultImage.url
            // Glide.with(view) ties the request to the view, and into() replaces any load still
            // pending on a recycled holder.
            Glide.with(ivHighlightProduct)
                .load(urlImage)
                .thumbnail(
                    Glide.with(ivHighlightProduct).load(null as String?)
                )
                .into(ivHighlightProduct)

            // When priceProduct is null, the price text is cleared and the old price hidden, so a
            // recycled holder shows nothing of the product it held before.
            product.priceProduct?.let {
                // Only a strictly positive before-price counts as a discount; 0 or less takes the
                // single-price branch.
                if (it.priceBeforeDiscount > 0) {
                    // show the old price struck through next to the current one
                    priceBeforeDiscountView.apply {
                        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        text = String.format("%s%s", formatDouble(it.priceBeforeDiscount, 2), currency.symbol)
                        visibility = View.VISIBLE
                    }
                    priceView.text = String.format("%s%s", formatDouble(it.price, 2), currency.symbol)
                } else {
                    priceView.text = String.format("%s%s", formatDouble(it.price, 2), currency.symbol)
                    priceBeforeDiscountView.visibility = View.GONE
                }
            } ?: run {
                priceView.text = ""
                priceBeforeDiscountView.visibility = View.GONE
            }
            // A new listener is set on every bind, so a recycled card reports the product it now
            // shows and not the one it held before.
            itemView.setOnClickListener(ProductBuyClickListener(this@HighlightsAdapter, product))

        }
    }

    /**
     * viewType is ignored because every card uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemProductView =
            layoutInflater.inflate(R.layout.item_highlight_product, parent, false)
        return HighlightViewHolder(itemProductView, currency)
    }


}
