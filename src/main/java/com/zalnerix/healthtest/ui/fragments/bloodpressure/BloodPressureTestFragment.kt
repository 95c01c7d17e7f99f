/*
 * Shows blood pressure results in a vertical list backed by BloodPressureTestViewModel.
 * onViewCreated stores the NavController, sets up the RecyclerView, attaches a
 * BloodPressureResultsObserver (which is given this fragment) to the view model's state, and then
 * launches loadBloodPressure. The observer is the only path from loaded data to the UI.
 * onDestroyView detaches it again. The header callbacks close the activity or open settings.
 */
package com.zalnerix.healthtest.ui.fragments.bloodpressure

import android.os.Bundle
import healthtest.bloodpressure.observers.BloodPressureResultsObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.be24fit.R
import app.healthtest.header.TestHeaderListener
import app.healthtest.viewmodel.BloodPressureTestViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class BloodPressureTestFragment : Fragment(), TestHeaderListener {

    private val viewModel: BloodPressureTestViewModel by viewModel()
    @JvmField
    val testViewModel = navArgs<BloodPressureTestFragmentArgs>()
    private val args: BloodPressureTestFragmentArgs by testViewModel
    private lateinit var navController: NavController
    private val stateObserver = BloodPressureResultsObserver(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        requireView().findViewById<RecyclerView>(R.id.recycler_blood_pressure_test)
            .setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_blood_pressure_test).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Bound to viewLifecycleOwner so delivery stops with the view. onDestroyView also removes
        // the observer explicitly before the view is torn down.
        viewModel.state.observe(viewLifecycleOwner, stateObserver)
        val context = requireContext()
        viewModel.viewModelScope.launch {
            // Runs in viewModelScope, so the load keeps going if the view is destroyed mid-request
            // and its result is delivered to whichever observer is attached later.
            viewModel.loadBloodPressure(context)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_blood_pressure_test,
        container,
        false
    )

    override fun onDestroyView() {
        viewModel.state.removeObserver(stateObserver)
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Google Analytics
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View Health_TensionArterial", null)
    }

    override fun onPrimaryAction() {
        // The safe call makes this a no-op when the fragment is not attached to an activity.
        activity?.finish()
    }

    override fun onSecondaryAction() {
        if (navController.currentDestination?.id == R.id.blood_pressure_fragment) {
            navController.navigate(
                R.id.nav_to_settings,
                null,
                null
            )
        }
    }


    /**
     * Performs a fresh lookup on every call with no cache. It throws IllegalStateException when no
     * view exists, and a NullPointerException when the id is not in the layout, because the result
     * is typed as non-null View.
     */
    fun findCachedViewById(id: Int): View = requireView().findViewById(id)
}
