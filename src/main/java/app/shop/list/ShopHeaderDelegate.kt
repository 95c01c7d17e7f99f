/*
 * Events the shop list header sends out: the left and wallet header actions, the chosen sort order
 * and, inherited from ProductClickListener, product taps.
 */
package app.shop.list

import app.common.livedata.SortOrder
import app.shop.contract.ProductClickListener

interface ShopHeaderDelegate : ProductClickListener {

    fun onLeftClick()

    fun onWalletClick()

    /**
     * A null order is allowed.
     */
    fun onOrderBySelected(orderType: SortOrder?)

}
