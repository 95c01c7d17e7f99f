/*
 * Runs the measurements screen: it inflates a layout with a vertical list, logs a screen-view
 * analytics event when created, and passes measurementsLiveData from the view model to an observer
 * that holds this fragment. Loading starts in onViewCreated with requestMeasurements, and a header
 * selection reloads through changeMeasurementsType. Either call publishes into the same LiveData,
 * which reaches the same observer. The observer is tied to the view lifecycle and removed in
 * onDestroyView. Navigation to settings needs the NavController that onViewCreated stores.
 */
package com.zalnerix.healthtest.ui.fragments.measurements

import android.os.Bundle
import healthtest.measurements.MeasurementsObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.be24fit.R
import app.healthtest.adapter.MeasurementsAdapter
import app.healthtest.header.TypedHeaderListener
import app.healthtest.viewmodel.MeasurementsCompleteData
import app.healthtest.viewmodel.MeasurementsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MeasurementsFragment : Fragment(), TypedHeaderListener<Int> {

    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    val viewModel: MeasurementsViewModel by viewModel()
    @JvmField
    val sharedViewModel = navArgs<MeasurementsFragmentArgs>()
    private val args: MeasurementsFragmentArgs by sharedViewModel
    @JvmField
    var measurementsAdapter: MeasurementsAdapter? = null

    /**
     * A single instance for the fragment's whole life, shared by every view the fragment creates.
     */
    private val dataObserver: Observer<MeasurementsCompleteData> =
        MeasurementsObserver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_Mediciones", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_measurements, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        val mRecyclerView: RecyclerView =
            requireView().findViewById(R.id.recycler_measurements_info)
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_measurements_info).setHasFixedSize(true)

        // Registering before the request guarantees the observer is attached when the request's
        // result is posted.
        viewModel.measurementsLiveData.observe(viewLifecycleOwner, dataObserver)
        viewModel.requestMeasurements(requireContext())
    }

    override fun onDestroyView() {
        // Removing it here lets the same observer instance be attached again to the next view's
        // lifecycle owner.
        viewModel.measurementsLiveData.removeObserver(dataObserver)
        super.onDestroyView()
    }

    override fun onPrimaryAction() {
        activity?.finish()
    }

    override fun onSecondaryAction() {
        // Only navigate while this fragment is still the current destination
        val destination = navController.currentDestination
        if (destination != null) {
            // Once navigation has moved away from measurements_fragment, later calls are ignored,
            // so a double tap cannot navigate twice.
            if (R.id.measurements_fragment == destination.id) {
                navController.navigate(R.id.nav_to_settings)
            }
        }
    }

    /**
     * The selected type and a context are handed straight to the view model, whose new data comes
     * back through measurementsLiveData.
     */
    override fun onItemSelected(type: Int) {
        viewModel.changeMeasurementsType(type, requireContext())
    }

    companion object {
        const val initialPosition = 0
    }

    /**
     * Throws IllegalStateException if called while the fragment has no view.
     */
    fun findCachedView(id: Int): View = requireView().findViewById(id)
}
