/*
 * Shows VO2 test results in a vertical list. Once the view exists, it sets up the list, subscribes
 * a Vo2ResultsObserver (which is given this fragment) to the view model's state, and starts
 * requestVo2Data in the view model's coroutine scope. Results reach the screen only through that
 * observer. The header actions either finish the host activity or go to settings, and the settings
 * action needs navController to have been set in onViewCreated.
 */
package com.zalnerix.healthtest.ui.fragments.VO2

import android.os.Bundle
import healthtest.vo2.observers.Vo2ResultsObserver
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
import app.healthtest.viewmodel.HealthTestMenuViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class VO2TestFragment : Fragment(), TestHeaderListener {

    private val viewModel: HealthTestMenuViewModel by viewModel()
    @JvmField
    val testViewModel = navArgs<VO2TestFragmentArgs>()
    private val args: VO2TestFragmentArgs by testViewModel
    private lateinit var navController: NavController
    private val stateObserver = Vo2ResultsObserver(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned here because onSecondaryAction reads it, and a header tap before this point
        // would hit an uninitialized lateinit.
        navController = Navigation.findNavController(view)
        requireView().findViewById<RecyclerView>(R.id.recycler_vO2_test).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_vO2_test).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewModel.state.observe(viewLifecycleOwner, stateObserver)
        // The context is taken while the fragment is attached, because the coroutine runs in
        // viewModelScope, which lasts until the view model is cleared rather than until the view
        // goes.
        val context = requireContext()
        viewModel.viewModelScope.launch {
            viewModel.requestVo2Data(context)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_v02_test, container, false)

    override fun onDestroyView() {
        viewModel.state.removeObserver(stateObserver)
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Google Analytics
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_TestVO2", null)
    }

    override fun onPrimaryAction() {
        activity?.finish()
    }

    override fun onSecondaryAction() {
        // Navigation throws when an action id is used from a destination that lacks it, so a tap
        // that arrives after leaving this screen is ignored.
        if (navController.currentDestination?.id == R.id.vO2_fragment) {
            navController.navigate(
                R.id.nav_to_settings,
                null,
                null
            )
        }
    }


    fun findCachedViewById(id: Int): View = requireView().findViewById(id)
}
