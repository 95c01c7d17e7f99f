/*
 * Shows a searchable list of centers, lets the user pick one and confirm it. In onViewCreated the
 * fragment wires the back and confirm buttons to listener classes and sets up the list and search
 * box. It then registers four observer objects on the view model's LiveData and only afterwards
 * calls loadCenters, so the first results reach them. Picking a row calls onCenterSelected, which
 * stores the center on the view model and enables confirm. The observers are created once per
 * fragment instance, so onDestroyView removes exactly the instances it added.
 */
package com.zalnerix.login.fragment

import login.model.LoginDestination
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.centers.adapter.CenterSelectListener
import app.centers.adapter.CenterSelectorAdapter
import app.common.livedata.DialogTimer
import app.login.ui.CenterListObserver
import app.login.ui.SelectorCenterBackClick
import app.login.ui.SelectorCenterErrorObserver
import app.login.ui.SelectorCenterListObserver
import app.login.ui.SelectorCenterNavObserver
import app.login.ui.SelectorCenterSaveClickListener
import app.login.viewmodel.CenterSelectorViewModel
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.CentersData
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectorCenterFragment : Fragment(), CenterSelectListener {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    /**
     * Koin creates this view model lazily on first access and keeps it for the fragment's
     * lifetime, so a recreated view finds the same filter and selection state.
     */
    val viewModel: CenterSelectorViewModel by viewModel()
    /**
     * Assigned only at the end of onViewCreated, after the observers are registered and loading
     * has started.
     */
    lateinit var loadingDialog: DialogTimer
    /**
     * Built once per fragment and reused, so the same instances are re-registered when the view is
     * recreated and can be removed by identity in onDestroyView.
     */
    private val centersObserver = SelectorCenterListObserver(this)
    private val messageObserver = SelectorCenterErrorObserver(this)
    private val statusObserver = SelectorCenterNavObserver(this)
    private val selectedCenterObserver = CenterListObserver(this)

    lateinit var centerSelectorAdapter: CenterSelectorAdapter

    companion object {
        const val REQUEST_CODE_NONE = 0
    }

    /**
     * The branch SelectorCenterNavObserver takes for each destination, by its actions: 1 verify
     * e-mail, 2 new password, 3 terms, 4 induction, 5 home; 0 does nothing.
     */
    object EnumSwitchMap {
        @JvmField
        val `$SwitchMap$app$login$model$LoginDestination` = IntArray(LoginDestination.values().size).also {
            it[LoginDestination.VERIFY_EMAIL.ordinal] = 1
            it[LoginDestination.CHANGE_PASSWORD.ordinal] = 2
            it[LoginDestination.TERMS_CONDITION.ordinal] = 3
            it[LoginDestination.INDUCTION.ordinal] = 4
            it[LoginDestination.HOME.ordinal] = 5
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_selector_center, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws IllegalStateException if this view is not inside a NavHost.
        navController = Navigation.findNavController(view)

        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener(SelectorCenterBackClick(this))

        view.findViewById<TextView>(R.id.header_subtitle_double_text).text =
            getString(R.string.txt_select_center)

        view.findViewById<TextView>(R.id.header_title_double_text).text =
            getString(R.string.txt_now)

        requireView().findViewById<Button>(R.id.btn_confirm_selector_center)
            .setOnClickListener(SelectorCenterSaveClickListener(this))


        val centerListRecycler = requireView().findViewById<RecyclerView>(R.id.list_selector_center)

        val linearLayoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        centerListRecycler.layoutManager = linearLayoutManager
        // This looks up the same RecyclerView as centerListRecycler; fixed size lets it skip
        // relayout when only its items change.
        requireView().findViewById<RecyclerView>(R.id.list_selector_center).setHasFixedSize(true)

        requireView().findViewById<TextInputEditText>(R.id.et_search_center)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                    // Filter once the query is longer than three characters, or reset when cleared
                    s?.let {
                        // Because the check runs on every edit, typing "gym" does nothing and
                        // "gyms" filters. Deleting back down to "gym" does not refilter, so the
                        // list for "gyms" stays until the box is emptied, which sends "" to reset
                        // it.
                        if (it.toString().length > 3 || it.toString().isEmpty()) {
                            viewModel.filterCenters(it.toString())
                        }
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

        // These observers are tied to the view's lifecycle, so they only receive values while the
        // view is started.
        viewModel.centers.observe(viewLifecycleOwner, centersObserver)
        viewModel.errorMessage.observe(viewLifecycleOwner, messageObserver)
        viewModel.navigationEvent.observe(viewLifecycleOwner, statusObserver)
        viewModel.filteredCenters.observe(viewLifecycleOwner, selectedCenterObserver)

        // This runs after every observer is attached, so the loaded list and any error or
        // navigation event are delivered.
        viewModel.loadCenters()

        loadingDialog = DialogTimer(childFragmentManager, 20L)
    }

    /**
     * The center is stored even when it is null, and the confirm button is still enabled.
     */
    override fun onCenterSelected(center: CentersData?) {
        viewModel.selectedCenter = center
        requireView().findViewById<Button>(R.id.btn_confirm_selector_center).isEnabled = true
    }

    override fun onDestroyView() {
        // Each removal uses the same instance that was passed to observe, and all removals happen
        // before super.onDestroyView.
        viewModel.centers.removeObserver(centersObserver)
        viewModel.errorMessage.removeObserver(messageObserver)
        viewModel.navigationEvent.removeObserver(statusObserver)
        viewModel.filteredCenters.removeObserver(selectedCenterObserver)
        super.onDestroyView()
    }

    /** The view with this id under the fragment's root, for the Java listeners and observers. */
    fun findCachedView(viewId: Int): View? = view?.findViewById(viewId)

    /** The view with this id under the fragment's root, for the Java listeners and observers. */
    fun findViewCached(viewId: Int): View? = view?.findViewById(viewId)
}
