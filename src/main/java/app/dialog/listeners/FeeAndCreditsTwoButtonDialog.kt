/*
 * Shows a dialog with a title, a message, one action button and a cancel button, built from the
 * FeeAndCreditsDialogData placed in feeAndCreditsData before showing. onViewCreated uses errorCode
 * to choose between the credits and fee variants. The chosen non-null label replaces the action
 * button's text, and a matching listener that receives this fragment and the data is attached. The
 * cancel button gets a listener that receives only the fragment. Views come from findViewCached,
 * whose map onDestroyView clears. When there is no data, the dialog dismisses itself.
 */
package app.dialog.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.timetablebooking.FeeAndCreditsDialogData

class FeeAndCreditsTwoButtonDialog : DialogFragment() {

    /**
     * This value is not kept in saved state, so a dialog the framework recreates finds it null and
     * dismisses itself.
     */
    var feeAndCreditsData: FeeAndCreditsDialogData? = null
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    companion object {
        const val DEFAULT_ZERO = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        feeAndCreditsData?.let {
            // The casts expect the layout to hold these ids as TextViews; if a view is missing,
            // the cast throws.
            val tvDialogTitle = findViewCached(R.id.dialog_title) as TextView
            tvDialogTitle.text = it.title
            val tvDialogMessage = findViewCached(R.id.dialog_message) as TextView
            tvDialogMessage.text = it.message
            // Error code 7033 offers the credits action, any other the fee action
            if (it.errorCode == 7033) {
                val buttonAction = it.actionCredits
                if (buttonAction != null) {
                    val btnAction = findViewCached(R.id.btn_action) as TextView
                    btnAction.text = buttonAction
                }
                (findViewCached(R.id.btn_action) as TextView).setOnClickListener(
                    FeeAndCreditsThirdClickListener(this, it)
                )
            } else {
                val buttonAction = it.actionFee
                if (buttonAction != null) {
                    val btnAction = findViewCached(R.id.btn_action) as TextView
                    btnAction.text = buttonAction
                }
                (findViewCached(R.id.btn_action) as TextView).setOnClickListener(
                    FeeAndCreditsSecondClickListener(this, it)
                )
            }
            (findViewCached(R.id.btn_cancel) as TextView).setOnClickListener(FeeAndCreditsDismissClickListener(this))
        } ?: dismiss()
    }

    // Looks up views under the fragment's root and caches them until the view is destroyed
    fun findViewCached(id: Int): View? {
        val cache = viewCache
        var cachedView = cache[id]
        if (cachedView == null) {
            // The root is null before onCreateView and after the view is destroyed. Misses are not
            // cached, so a later call looks again.
            val rootView = view ?: return null
            cachedView = rootView.findViewById<View>(id)
            if (cachedView != null) {
                cache[id] = cachedView
            }
        }
        return cachedView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the map drops views from the destroyed hierarchy, so a recreated view is looked
        // up fresh.
        viewCache.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back button and touches outside the dialog do not dismiss it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(
            R.layout.fee_and_credits_dialog_with_two_button,
            container,
            false
        )
        return view
    }
}
