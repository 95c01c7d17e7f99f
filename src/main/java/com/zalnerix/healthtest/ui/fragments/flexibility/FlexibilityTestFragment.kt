/*
 * Runs the flexibility test screen: it inflates a layout with a vertical list, logs a screen-view
 * analytics event when created, and passes the view model's flexibility result to an observer
 * built around this fragment. The data goes from requestFlexibilityData into the flexibilityResult
 * LiveData and then to that observer. The observer is registered against the view lifecycle before
 * the request and detached in onDestroyView. Both header callbacks rely on onViewCreated having
 * run, because that is where the NavController is stored.
 */
package com.zalnerix.healthtest.ui.fragments.flexibility

import android.os.Bundle
import healthtest.flexibility.FlexibilityTestObserver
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
import app.healthtest.header.TestHeaderListener
import app.healthtest.viewmodel.FlexibilityTestCompleteData
import app.healthtest.viewmodel.FlexibilityTestViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FlexibilityTestFragment : Fragment(), TestHeaderListener {

    /**
     * Lateinit and assigned only in onViewCreated, so onSecondaryAction throws
     * UninitializedPropertyAccessException if it runs before a view exists.
     */
    private lateinit var navController: NavController

    val viewModel: FlexibilityTestViewModel by viewModel()
    @JvmField
    val sharedViewModel = navArgs<FlexibilityTestFragmentArgs>()
    private val args: FlexibilityTestFragmentArgs by sharedViewModel

    /**
     * Created once per fragment instance and reused each time the view is recreated.
     */
    private val dataObserver: Observer<FlexibilityTestCompleteData> = FlexibilityTestObserver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_Flexibilidad", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_flexibility_test, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        requireView().findViewById<RecyclerView>(R.id.recycler_flexibility_test).setHasFixedSize(true)
        val mRecyclerView: RecyclerView =
            requireView().findViewById(R.id.recycler_flexibility_test)
        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // The observer is registered before the request is made, so a result produced by the
        // request reaches it; LiveData also delivers any value it already holds once the view
        // lifecycle is started.
        viewModel.flexibilityResult.observe(viewLifecycleOwner, dataObserver)
        viewModel.requestFlexibilityData(requireContext())
    }

    override fun onDestroyView() {
        // Detaching here frees the single observer instance, so the next onViewCreated can
        // register it against the new view lifecycle owner.
        viewModel.flexibilityResult.removeObserver(dataObserver)
        super.onDestroyView()
    }

    override fun onPrimaryAction() {
        // Does nothing once the fragment is detached and activity is null.
        activity?.finish()
    }

    override fun onSecondaryAction() {
        // Only navigate while this fragment is still the current destination
        val destination = navController.currentDestination
        // After a first navigate the current destination is no longer flexibility_fragment, so a
        // quick second tap is skipped rather than resolving nav_to_settings from another
        // destination.
        if (destination != null) {
            if (R.id.flexibility_fragment == destination.id) {
                navController.navigate(R.id.nav_to_settings)
            }
        }
    }

    companion object {
        const val initialPosition = 0
    }

    /**
     * requireView throws IllegalStateException when there is no view, so this works only between
     * onCreateView and onDestroyView.
     */
    fun findCachedView(id: Int): View = requireView().findViewById(id)
}
