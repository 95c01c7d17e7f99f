/*
 * Holds the header row's views for ShopMainAdapter, which creates it for position 0 and fills it
 * on bind. Each view is looked up once at construction, so binding does no findViewById.
 */
package app.shop.list

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import app.shop.order.OrderByDialog

class HeaderViewHolder(
    view: View,
    val headerShopDelegate: ShopHeaderDelegate,
    val listenerOrderBy: OrderByDialog.OrderListener,
    val childFragmentManager: FragmentManager,
    val currency: Currency
) : RecyclerView.ViewHolder(view) {

    val highlightsRecycler = view.findViewById<RecyclerView>(R.id.rv_highlight_products)
    /**
     * ShopMainAdapter hides this group when there are no highlights and shows it once the carousel
     * adapter is set.
     */
    val highlightsGroup = view.findViewById<View>(R.id.group_highlight_products)

    /**
     * Hidden on every header bind.
     */
    val loadingFrame = view.findViewById<View>(R.id.frame_loading)

    val assistantHeader = view.findViewById<HeaderAssistant>(R.id.header_assistant)

    val sortButton = view.findViewById<TextView>(R.id.btn_sort_for)
    val sortedLabel = view.findViewById<TextView>(R.id.tv_sorted_name)
}
