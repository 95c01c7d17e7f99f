/*
 * Shows a frameless dialog in which the user picks a center from a list and can search it. It
 * builds its UI only when a CenterActionListener was assigned before the view was created;
 * otherwise it dismisses itself. Setup wires the confirm button, the header's left click and the
 * search box to that listener and the view model. It then registers two observers on the view
 * model's live data and asks the view model to load centers. The pick arrives through
 * onCenterSelected and is kept in selectedCenter.
 */
package app.centers.selector

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.centers.adapter.CenterSelectListener
import app.centers.adapter.CenterSelectorAdapter
import app.viewmodel.SelectMyCenterViewModel
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import org.koin.androidx.viewmodel.ext.android.viewModel

class CentersFragment : DialogFragment(), CenterSelectListener {
    companion object {
        const val DEFAULT_CODE = 0
    }

    interface CenterActionListener {
        fun onConfirm()

        fun onCancel()
    }

    @JvmField var centerAdapter: CenterSelectorAdapter? = null
    /**
     * Holds the last value passed to onCenterSelected, so it stays null until a pick arrives or
     * when a null center is passed.
     */
    @JvmField var selectedCenter: CentersData? = null
    /**
     * Must be assigned before onViewCreated runs, since a null listener makes the dialog dismiss
     * itself instead of building its UI.
     */
    var selectionListener: CenterActionListener? = null
    /**
     * Maps a view id to the View found for it in the current layout, and is emptied in
     * onDestroyView so a recreated layout is looked up afresh.
     */
    private var viewCache = mutableMapOf<Int, View>()
    val viewModel: SelectMyCenterViewModel by viewModel()
    /**
     * Both observers are kept as fields so that onDestroyView removes the same instances that
     * onViewCreated registered.
     */
    private val centersObserver = CentersLoadObserver(this)
    private val searchResultsObserver = CentersObserver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_centers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selectionListener?.let { centerSelectorListener ->
            val centerSelectorList: RecyclerView = getCachedView(R.id.list_selector_my_center) as RecyclerView
            centerSelectorList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            (getCachedView(R.id.list_selector_my_center) as RecyclerView).setHasFixedSize(true)
            (getCachedView(R.id.bt_select_my_center) as Button).setOnClickListener(ConfirmClickListener(this, centerSelectorListener))
            (getCachedView(R.id.et_search_center) as TextInputEditText).addTextChangedListener(object : TextWatcher {
                // Filtering runs only for text longer than three characters or for empty text:
                // "abcd" calls centerFilter("abcd"), "abc" calls nothing, and clearing the box
                // calls centerFilter("").
                override fun afterTextChanged(editable: Editable?) {
                    editable?.let { text ->
                        if (text.toString().length > 3 || text.toString().isEmpty()) {
                            viewModel.centerFilter(text.toString())
                        }
                    }
                }

                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            (getCachedView(R.id.header_assistant_my_centers) as HeaderAssistant).setOnClickLeftListener(SelectorClickListener(centerSelectorListener))
            // The observers are bound to the view lifecycle, so they stop receiving updates once
            // this view is gone, even though the fragment may live on.
            viewModel.centers.observe(viewLifecycleOwner, centersObserver)
            viewModel.selectedCenters.observe(viewLifecycleOwner, searchResultsObserver)
            // The load is requested only after both observers are registered.
            viewModel.getCenters()
        } ?: dismiss()
    }

    override fun onCenterSelected(center: CentersData?) {
        selectedCenter = center
    }

    // Finds a view of the fragment's layout once and keeps it by id
    fun getCachedView(id: Int): View? {
        // A lookup made before the view exists, or for an id not in the layout, returns null and
        // caches nothing, so a later call tries again.
        var view = viewCache[id]
        if (view == null) {
            view = this.view?.findViewById(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    override fun onDestroyView() {
        // Removal is also done by hand here, before super tears the view down.
        viewModel.centers.removeObserver(centersObserver)
        viewModel.selectedCenters.removeObserver(searchResultsObserver)
        super.onDestroyView()
        // The cache is cleared after super so that views from the old hierarchy are never handed
        // out for a new one.
        viewCache.clear()
    }
}
