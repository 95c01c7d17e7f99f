/*
 * Fills a list whose first item describes one selected product and whose remaining items each show
 * a pair of related products. The item count, the view type and the bind position all assume
 * exactly one header at position 0, so highlight pair k sits at adapter position k + 1. The header
 * holder reads the product and currency it was given at creation, while rows receive their pair on
 * each bind. The same delegate goes to both holder kinds.
 */
package app.shop.list

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.shop.list.row.ProductRowHolder
import app.units.formatDouble
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.Product

class ProductsAdapter(
    private val productSelected: Product,
    private val highlightsProducts: ArrayList<Pair<Product, Product>>,
    private val delegate: ProductsDelegate,
    private val currency: Currency
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One extra item for the header, so an empty highlight list still gives a count of 1 and shows
     * the header alone.
     */
    override fun getItemCount() = highlightsProducts.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductDetailViewHolder -> {

                val hasHighlights = highlightsProducts.isNotEmpty()

                holder.product.run {
                    holder.productName.text = name

                    // Label, separator and text are shown or hidden together, and each state is
                    // set explicitly rather than left to the layout default.
                    if (description.isNullOrEmpty()) {
                        holder.descriptionLabel.visibility = View.GONE
                        holder.separatorDescription.visibility = View.GONE
                        holder.productDescription.visibility = View.GONE
                    } else {
                        holder.descriptionLabel.visibility = View.VISIBLE
                        holder.separatorDescription.visibility = View.VISIBLE
                        holder.productDescription.visibility = View.VISIBLE
                        holder.productDescription.text = description
                    }

                    priceProduct?.let {
                        // A before-discount value counts only when above zero: then it is drawn
                        // struck through beside the current price. Otherwise the struck-out view
                        // is hidden and only the current price shows.
                        if (it.priceBeforeDiscount > 0) {
                            with(holder.priceBeforeDiscount) {
                                paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                                // Two-decimal amount followed directly by the currency symbol,
                                // with no space between.
                                text = String.format(
                                    "%s%s",
                                    formatDouble(
                                        it.priceBeforeDiscount,
                                        2
                                    ),
                                    holder.currency.symbol
                                )
                                visibility = View.VISIBLE
                            }
                            with(holder.productPrice) {
                                text = String.format(
                                        format = "%s%s",
                                        formatDouble(it.price, 2),
                                        holder.currency.symbol
                                )
                            }
                        } else {
                            with(holder.productPrice) {
                                text = String.format(
                                        format = "%s%s",
                                        formatDouble(it.price, 2),
                                        holder.currency.symbol
                                )
                            }
                            holder.priceBeforeDiscount.visibility = View.GONE
                        }

                    }
                }

                // The related-products heading appears only when at least one pair exists below
                // the header.
                holder.separatorRelated.isVisible = hasHighlights
                holder.relatedLabel.isVisible = hasHighlights
            }
            is ProductRowHolder -> {
                // Offset by one for the header: with three pairs, position 2 binds
                // highlightsProducts[1].
                holder.bindProducts(highlightsProducts[position - 1])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // View type 0 builds the header and every other value builds a two-product row,
            // matching the values returned by getItemViewType.
            0 -> {
                // attachToRoot is false because RecyclerView attaches the returned view itself;
                // passing the parent still lets the XML layout params apply.
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.header_shop_product,
                    parent,
                    false
                )

                ProductDetailViewHolder(view, productSelected, delegate, currency)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_products_shop_row,
                    parent,
                    false
                )

                ProductRowHolder(view, delegate, currency)
            }
        }
    }

    /**
     * Only position 0 returns 0, so there is exactly one header; every later position returns 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 1
        }
    }
}
