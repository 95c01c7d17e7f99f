/*
 * Presents a sort-order choice as four checkboxes that act as a single selection, plus accept and
 * cancel buttons. selectedOrder holds the current choice. A caller can set it before the view
 * exists, onViewCreated applies it, and selectOrder keeps the checkboxes, the field and the accept
 * button's enabled state in step. Every checkbox and button gets a listener object that holds this
 * dialog.
 */
package app.shop.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.common.livedata.SortOrder
import com.proyecto.be24fit.R

class OrderByDialog : DialogFragment() {

    @JvmField
    var listener: OrderListener? = null

    /**
     * Read when the view is created to preselect a checkbox, so it takes effect only if set before
     * the view is built.
     */
    @JvmField
    var selectedOrder: SortOrder? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the listeners are attached, so the preset order is shown and accept starts
        // disabled when nothing was preset.
        selectOrder(selectedOrder)
        requireView().findViewById<TextView>(R.id.btn_accept)
                .setOnClickListener(SortConfirmClickListener(this))
        requireView().findViewById<TextView>(R.id.btn_cancel)
                .setOnClickListener(SortDismissClickListener(this))
        requireView().findViewById<CheckBox>(R.id.cb_price_ascending)
                .setOnClickListener(PriceAscendingClickListener(this))
        requireView().findViewById<CheckBox>(R.id.cb_price_descending)
                .setOnClickListener(PriceDescendingClickListener(this))
        requireView().findViewById<CheckBox>(R.id.cb_order_alphabetical)
                .setOnClickListener(AlphabeticalClickListener(this))
        requireView().findViewById<CheckBox>(R.id.cb_order_alphabetical_inverse)
                .setOnClickListener(AlphabeticalInverseClickListener(this))
    }

    /**
     * Needs the dialog's view to exist, because requireView throws IllegalStateException
     * otherwise. All four boxes are unchecked first so at most one stays checked. For example,
     * choosing ALPHABETICAL after PRICE_ASCENDING leaves only the alphabetical box ticked.
     */
    fun selectOrder(order: SortOrder?) {
        requireView().findViewById<CheckBox>(R.id.cb_price_ascending).isChecked = false
        requireView().findViewById<CheckBox>(R.id.cb_price_descending).isChecked = false
        requireView().findViewById<CheckBox>(R.id.cb_order_alphabetical).isChecked = false
        requireView().findViewById<CheckBox>(R.id.cb_order_alphabetical_inverse).isChecked = false

        // A null order, or any value not matched below, takes the else branch.
        when(order) {
            SortOrder.PRICE_ASCENDING -> requireView().findViewById<CheckBox>(R.id.cb_price_ascending).isChecked = true
            SortOrder.PRICE_DESCENDING -> requireView().findViewById<CheckBox>(R.id.cb_price_descending).isChecked = true
            SortOrder.ALPHABETICAL -> requireView().findViewById<CheckBox>(R.id.cb_order_alphabetical).isChecked = true
            SortOrder.ALPHABETICAL_INVERSE -> requireView().findViewById<CheckBox>(R.id.cb_order_alphabetical_inverse).isChecked = true
            else -> {
                // No order chosen: nothing to confirm
                selectedOrder = null
                requireView().findViewById<TextView>(R.id.btn_accept).isEnabled = false
                return
            }
        }
        selectedOrder = order
        requireView().findViewById<TextView>(R.id.btn_accept).isEnabled = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment's view is attached by the fragment manager,
        // not here.
        return inflater.inflate(R.layout.dialog_order_by_shop, container, false)
    }

    interface OrderListener {
        fun onOrderSelected(order: SortOrder?)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
