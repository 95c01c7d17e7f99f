/*
 * Paged shop list: a fixed header row at position 0, then one row per Pair of products, where the
 * second product may be absent. Adapter position p maps to paged item p - 1. After any change
 * Paging reports, every row from that place on is rebound. The header shows highlights, the
 * current sort order and the sort button. Choosing an order in OrderByDialog comes back to
 * onOrderSelected, which stores it, redraws the header and posts SortApplyRunnable after a delay.
 */
package app.shop.list

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.livedata.SortOrder
import app.shop.list.row.ProductRowHolder
import app.shop.order.OrderByDialog
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts

class ShopMainAdapter(
    @JvmField val delegate: ShopHeaderDelegate,
    private val childFragmentManager: FragmentManager,
    private var sortOrder: SortOrder?,
    products: ShopHighlightsProducts? = null,
    private val currency: Currency
) :
    PagingDataAdapter<Pair<Product, Product?>, RecyclerView.ViewHolder>(
        ProductDiffCallback
    ), OrderByDialog.OrderListener {

    /**
     * Read on each header bind; assigning it later shows up only after the header is rebound.
     */
    var highlights: ShopHighlightsProducts? = null

    /**
     * Guards against re-entry, because the notifyItemRangeChanged issued by rebindFrom reaches the
     * same observer again.
     */
    private var rebinding = false

    init {
        highlights = products
        // Paging tells each change at its row's place in the paged list, one above where the row
        // stands here under the header, so every row from there on is bound again: none is left
        // showing another row's products.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = rebindFrom(positionStart)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = rebindFrom(positionStart)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = rebindFrom(positionStart)
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
                rebindFrom(minOf(fromPosition, toPosition))
        })
    }

    /**
     * Rebinds from the given position to the last row. For example, with 10 paged items
     * getItemCount is 11, so a change reported at 3 rebinds positions 3 to 10, eight rows.
     */
    private fun rebindFrom(position: Int) {
        if (rebinding) return
        rebinding = true
        // Reaches onItemRangeChanged synchronously; the flag makes that nested call return at
        // once.
        notifyItemRangeChanged(position, getItemCount() - position)
        rebinding = false
    }

    // one extra row for the header
    override fun getItemCount(): Int {
        return super.getItemCount() + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Matches getItemViewType: 0 is the header and anything else is a product row.
        return if (viewType == 0) {
            val layoutInflater = LayoutInflater.from(parent.context)
            val itemProductView =
                layoutInflater.inflate(R.layout.header_shop_main, parent, false)
            HeaderViewHolder(itemProductView, delegate, this, childFragmentManager, currency)
        } else {
            val itemProductView = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_products_shop_row, parent, false)
            ProductRowHolder(itemProductView, delegate, currency)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else 1
    }

    /**
     * Both holder types are rebound fully, so neither one keeps state from a previous position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            val tempHighlights = highlights
            holder.apply {
                // No highlights and an empty list hide the carousel in the same way.
                if (tempHighlights == null) {
                    highlightsGroup.visibility = View.GONE
                } else if (tempHighlights.productsHighlights.isEmpty()) {
                    highlightsGroup.visibility = View.GONE
                } else {
                    // A new HighlightsAdapter is made on each header bind, so the carousel always
                    // reflects the current highlights.
                    highlightsRecycler.setHasFixedSize(true)
                    highlightsRecycler.layoutManager =
                        LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                    highlightsRecycler.adapter = HighlightsAdapter(
                        tempHighlights,
                        headerShopDelegate,
                        currency
                    )
                    highlightsGroup.visibility = View.VISIBLE
                }
                loadingFrame.visibility = View.GONE
                // The button reads as a reset once any order is chosen.
                sortButton.text = itemView.context.getString(
                    if (sortOrder == null) R.string.txt_sort_for else R.string.btn_txt_reset
                )
                sortedLabel.text = itemView.context.getString(
                    when (sortOrder) {
                        null -> R.string.txt_ascending_price
                        SortOrder.PRICE_ASCENDING -> R.string.txt_ascending_price
                        SortOrder.PRICE_DESCENDING -> R.string.txt_descending_price
                        SortOrder.ALPHABETICAL -> R.string.txt_order_az
                        SortOrder.ALPHABETICAL_INVERSE -> R.string.txt_order_za
                    }
                )
                // Listeners get the holder, whose headerShopDelegate routes header actions.
                assistantHeader.setOnClickLeftListener(ShopRetryClickListener(holder))
                assistantHeader.setOnClickWalletListener(ShopCartClickListener(holder))
                holder.sortButton.setOnClickListener(
                    SortDialogClickListener(sortOrder, holder)
                )
            }
        } else if (holder is ProductRowHolder) {
            // position 0 is the header, paged items start at 1
            getItem(position - 1)?.let {
                // getItem also tells Paging which item was accessed, which can prompt it to load
                // more pages; a null placeholder is not bound.
                holder.bindProducts(it)
            }
        }
    }

    /**
     * Called back by OrderByDialog, because this adapter is passed to HeaderViewHolder as its
     * order listener.
     */
    override fun onOrderSelected(sortOrder: SortOrder?) {

        this@ShopMainAdapter.sortOrder = sortOrder
        // The payload false does not matter, since only the two-argument onBindViewHolder is
        // overridden and it rebinds the header in full.
        notifyItemChanged(0, false)
        // The runnable gets the adapter and the new order, and runs on the main thread 300 ms
        // after the header is redrawn.
        Handler(Looper.getMainLooper()).postDelayed(
            SortApplyRunnable(this, sortOrder),
            300
        )
    }

    /**
     * Each list item is a row of up to two products, so both halves of a pair are compared.
     */
    object ProductDiffCallback : DiffUtil.ItemCallback<Pair<Product, Product?>>() {

        override fun areContentsTheSame(
            oldItem: Pair<Product, Product?>,
            newItem: Pair<Product, Product?>
        ): Boolean {
            // Relies on the equals of Product, comparing both slots; a null second slot equals
            // only another null.
            return oldItem.first == newItem.first && oldItem.second == newItem.second
        }

        override fun areItemsTheSame(
            oldItem: Pair<Product, Product?>,
            newItem: Pair<Product, Product?>
        ): Boolean {
            // Identity is the pair of ids: (A, null) and (A, B) are different rows, because null
            // differs from B's id.
            return oldItem.first.id == newItem.first.id && oldItem.second?.id == newItem.second?.id
        }
    }

}
