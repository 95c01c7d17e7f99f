/*
 * Shows a dialog with a title, a message and three buttons, filled from the
 * FeeAndCreditsDialogData that the caller puts into feeAndCreditsData before showing it.
 * onCreateView inflates the three-button layout. onViewCreated then copies the texts and gives
 * each button a click listener built with this fragment; the credits and fee listeners also get
 * the data. Views are found through findViewCached, whose map lasts until onDestroyView clears it.
 * When there is no data, the dialog dismisses itself.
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

class FeeAndCreditsThreeButtonDialog : DialogFragment() {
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
            (findViewCached(R.id.dialog_title) as TextView).text = it.title
            (findViewCached(R.id.dialog_message) as TextView).text = it.message
            val buttonCredits = it.actionCredits
            // A null label keeps the button text set by the layout.
            if (buttonCredits != null) {
                (findViewCached(R.id.btn_actionCredits) as TextView).text = buttonCredits
            }
            val buttonFee = it.actionFee
            if (buttonFee != null) {
                (findViewCached(R.id.btn_actionFee) as TextView).text = buttonFee
            }
            (findViewCached(R.id.btn_actionCredits) as TextView).setOnClickListener(
                FeeAndCreditsFirstClickListener(this, it)
            )
            (findViewCached(R.id.btn_actionFee) as TextView).setOnClickListener(
                FeeCreditsConfirmClickListener(this, it)
            )
            (findViewCached(R.id.btn_cancel) as TextView).setOnClickListener(DialogCloseClickListener(this))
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
        // up fresh and not served stale.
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
    ): View {
        val view: View = inflater.inflate(
            R.layout.fee_and_credits_dialog_with_three_button,
            container,
            false
        )
        return view
    }
}
