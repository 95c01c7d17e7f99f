/*
 * Runs the microfit screen: it inflates a layout with a vertical list, logs a screen-view
 * analytics event when created, and sends downloaded test data from the view model to an observer
 * built with this fragment. requestMicrofitData takes no context. Its result comes back through
 * downloadTestLiveData, which is observed only while the view exists and is released in
 * onDestroyView. The header actions finish the host activity or open settings, and the latter uses
 * the NavController saved in onViewCreated.
 */
package com.zalnerix.healthtest.ui.fragments.microfit

import android.os.Bundle
import app.healthtest.microfit.MicrofitObserver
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
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import app.healthtest.header.TestHeaderListener
import app.healthtest.viewmodel.MicrofitViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MicrofitFragment : Fragment(), TestHeaderListener {
    /**
     * Set in onViewCreated; any earlier use throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    private val viewModel: MicrofitViewModel by viewModel()
    @JvmField
    val sharedViewModel = navArgs<MicrofitFragmentArgs>()
    private val args: MicrofitFragmentArgs by sharedViewModel

    /**
     * Kept for the whole fragment lifetime and reattached to each new view.
     */
    private val dataObserver: Observer<DownloadTestData> = MicrofitObserver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_Microfit", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_microfit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        requireView().findViewById<RecyclerView>(R.id.recycler_microfit).setHasFixedSize(true)
        val mRecyclerView: RecyclerView =
            requireView().findViewById(R.id.recycler_microfit)
        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // The observer is attached before the data is requested, so the result reaches the list.
        viewModel.downloadTestLiveData.observe(viewLifecycleOwner, dataObserver)
        viewModel.requestMicrofitData()
    }

    override fun onDestroyView() {
        // Removing the observer lets the same instance be observed again with the next view
        // lifecycle owner.
        viewModel.downloadTestLiveData.removeObserver(dataObserver)
        super.onDestroyView()
    }

    override fun onPrimaryAction() {
        activity?.finish()
    }

    override fun onSecondaryAction() {
        // Only navigate while this fragment is still the current destination
        val destination = navController.currentDestination
        if (destination != null) {
            // The destination check means that after the first navigation to settings, further
            // taps no longer match microfit_fragment and are ignored.
            if (R.id.microfit_fragment == destination.id) {
                navController.navigate(R.id.nav_to_settings)
            }
        }
    }

    companion object {
        const val initialPosition = 0
    }

    /**
     * Valid only while a view exists, since requireView throws IllegalStateException otherwise.
     */
    fun findCachedView(id: Int): View = requireView().findViewById(id)
}
