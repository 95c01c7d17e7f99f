/*
 * Shows Cooper test results in a vertical list. In onViewCreated it sets up the RecyclerView,
 * subscribes a CooperResultsObserver (which is given this fragment) to the view model's liveData,
 * and starts requestCooperTest in viewModelScope. The observer is removed in onDestroyView. The
 * header's primary action finishes the activity, and its secondary action navigates to settings
 * only while this fragment is the current destination.
 */
package com.zalnerix.healthtest.ui.fragments.cooper

import android.os.Bundle
import healthtest.cooper.observers.CooperResultsObserver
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
import app.healthtest.viewmodel.CooperTestViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CooperTestFragment : Fragment(), TestHeaderListener {

    /**
     * Unlike the other fields, this view model is public, so code holding the fragment can read it
     * directly.
     */
    val viewModel: CooperTestViewModel by viewModel()
    @JvmField
    val testViewModel = navArgs<CooperTestFragmentArgs>()
    private val args: CooperTestFragmentArgs by testViewModel
    private lateinit var navController: NavController
    private val stateObserver = CooperResultsObserver(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        // Declares that content changes do not alter the RecyclerView's own size, letting it skip
        // full relayouts on item updates.
        requireView().findViewById<RecyclerView>(R.id.recycler_cooper_test)
            .setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_cooper_test).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewModel.liveData.observe(viewLifecycleOwner, stateObserver)
        // Captured before launching because the coroutine outlives the view and must not call
        // requireContext after detachment.
        val context = requireContext()
        viewModel.viewModelScope.launch {
            viewModel.requestCooperTest(context)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_cooper_test, container, false)

    override fun onDestroyView() {
        viewModel.liveData.removeObserver(stateObserver)
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Google Analytics
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("View_Health_TestCooper", null)
    }

    override fun onPrimaryAction() {
        activity?.finish()
    }

    override fun onSecondaryAction() {
        // Guards against navigating from a destination that has no nav_to_settings action, such as
        // after a double tap has already left this screen.
        if (navController.currentDestination?.id == R.id.cooper_fragment) {
            navController.navigate(
                R.id.nav_to_settings,
                null,
                null
            )
        }
    }


    /**
     * Re-queries the view hierarchy on each call. It fails if called before onCreateView or after
     * onDestroyView.
     */
    fun findCachedViewById(id: Int): View = requireView().findViewById(id)
}
