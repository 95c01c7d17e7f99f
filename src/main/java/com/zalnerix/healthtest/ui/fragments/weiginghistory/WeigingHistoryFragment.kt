/*
 * Lists weight history entries in a vertical RecyclerView and lets the user delete one after
 * confirming in a dialog. onViewCreated wires three view model LiveData streams to observers that
 * are given this fragment, then loadMeasures shows the loading frame and requests the history for
 * the adapter's selected tab. Choosing a header item maps a number to a WeightDataDetailsType and
 * passes it to the view model. Confirming a deletion hides the list, shows the loading frame and
 * asks the view model to remove that position. All three observers are detached again in
 * onDestroyView.
 */
package com.zalnerix.healthtest.ui.fragments.weiginghistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.listeners.ResultDialogFragment
import app.dialog.listeners.ResultDialogFragment.Dismissable
import app.healthtest.adapter.PositionListener
import app.healthtest.adapter.WeightHistoryAdapter
import app.healthtest.header.TypedHeaderListener
import app.healthtest.viewmodel.WeigingHistoryViewModel
import app.healthtest.weighthistory.WeigingHistoryFragmentArgs
import app.healthtest.weight.observers.WeightDataObserver
import app.healthtest.weight.observers.WeightFinishObserver
import app.healthtest.weight.observers.WeightResultObserver
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import org.koin.androidx.viewmodel.ext.android.viewModel

class WeigingHistoryFragment : Fragment(), TypedHeaderListener<Any>{

    @JvmField
    val viewModelLazy = navArgs<WeigingHistoryFragmentArgs>()
    private val args: WeigingHistoryFragmentArgs by viewModelLazy
    val viewModel by viewModel<WeigingHistoryViewModel>()
    private lateinit var  navController: NavController
    @JvmField
    internal var weightHistoryAdapter: WeightHistoryAdapter? = null

    private val weightListObserver = WeightDataObserver(this)
    private val loadingObserver = WeightResultObserver(this)
    private val progressObserver = WeightFinishObserver(this)

    /**
     * The tapped position is captured as an index by the dialog's first-button listener, so the
     * removal uses the index that was passed when the dialog opened.
     */
    @JvmField
    val deleteMeasureListener =  object:
        PositionListener {
        override fun onPositionSelected(position: Int) {
            val data = ResultData()

            data.title = getString(R.string.txt_warning)
            data.subtitle = getString(R.string.txt_delete_measure)
            data.type = TypeResultScreen.DOUBLE_BUTTON_TEXT
            data.text1 = getString(R.string.txt_info_delete_measure)
            data.level = LevelResultScreen.WARNING
            data.textButton1 = getString(R.string.btn_txt_yes)
            data.textButton2 = getString(R.string.btn_txt_no)
            // Only the first button, labelled yes, gets a listener here. The list is hidden and
            // the loading frame shown before removeRegistry, so the list cannot be tapped while
            // the removal runs.
            data.listener1 = object : Dismissable {
                override fun onDismiss() {
                    requireView().findViewById<RecyclerView>(R.id.recycler_weight_info).visibility = View.GONE
                    requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.VISIBLE
                    viewModel.removeRegistry(position)
                }
            }
            // Shown on childFragmentManager, so the dialog belongs to this fragment rather than to
            // the activity.
            ResultDialogFragment.newInstance(data).show(childFragmentManager, "DELETE_SCALE_DIALOG")
        }
    }

    companion object {
        const val defaultIndex = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_weiging_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        requireView().findViewById<RecyclerView>(R.id.recycler_weight_info).layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_weight_info).setHasFixedSize(true)

        // All three observers are bound to the view lifecycle and registered before loadMeasures
        // issues the request.
        viewModel.chartLiveData.observe(viewLifecycleOwner, weightListObserver)
        viewModel.removeResultLiveData.observe(viewLifecycleOwner, loadingObserver)
        viewModel.emptyLiveData.observe(viewLifecycleOwner, progressObserver)

        loadMeasures()
    }

    override fun onItemSelected(item: Any) {
        // The item must be a Number or the cast throws. toInt truncates, so 2.7 selects index 2,
        // and 1 selects the second constant declared in WeightDataDetailsType. An index outside
        // the enum's range throws ArrayIndexOutOfBoundsException.
        val integerItem = (item as Number).toInt()
        val integerToType = WeightDataDetailsType.values()[integerItem]
        viewModel.changeType(integerToType, requireContext())
    }

    fun loadMeasures(){
        // Uses requireView, so this may only run while the view exists.
        requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility =
            View.VISIBLE
        // Passes the adapter's selectedTab, or null while no adapter has been assigned to
        // weightHistoryAdapter.
        viewModel.requestWeightHistory(weightHistoryAdapter?.selectedTab, requireContext())
    }

    override fun onSecondaryAction() {
        // Navigating only from this destination keeps a second tap, made after leaving, from
        // requesting an action the new destination lacks, which would throw.
        if (navController.currentDestination?.id == R.id.weiging_history_fragment) {
            navController.navigate(R.id.nav_to_settings)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        firebaseAnalytics.logEvent("View_Health_AnalisisCorporal", null)
    }

    override fun onDestroyView() {
        // Detaching each field-held observer lets the same instances be observed again with the
        // next view's lifecycle owner.
        viewModel.chartLiveData.removeObserver(weightListObserver)
        viewModel.removeResultLiveData.removeObserver(loadingObserver)
        viewModel.emptyLiveData.removeObserver(progressObserver)
        super.onDestroyView()
    }

    override fun onPrimaryAction() {
        activity?.finish()
    }

    fun findViewCached(id: Int): View = requireView().findViewById(id)
}
