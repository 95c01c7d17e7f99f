/*
 * Shows a vertical list screen inside a navigation graph. onViewCreated prepares the RecyclerView,
 * attaches TracingDataObserver to the view model's downloadTestData for the view's lifecycle, and
 * then asks the view model for data; onDestroyView detaches that observer again. The header's two
 * actions either close the host activity or move to settings, and onCreate logs one analytics
 * event each time the fragment is created.
 */
package com.zalnerix.healthtest.ui.fragments.tracing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.healthtest.header.TestHeaderListener
import app.healthtest.tracing.TracingDataObserver
import app.healthtest.tracing.TracingFragmentArgs
import app.healthtest.viewmodel.TracingViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.be24fit.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class TracingFragment : Fragment(), TestHeaderListener {

    @JvmField
    val viewModelLazy = navArgs<TracingFragmentArgs>()
    /**
     * Resolved lazily through the navArgs delegate held in viewModelLazy, so the arguments are
     * read only on first access.
     */
    private val args: TracingFragmentArgs by viewModelLazy
    private val viewModel by viewModel<TracingViewModel>()
    private lateinit var navController: NavController

    private val downloadObserver = TracingDataObserver(this)

    companion object {
        const val defaultIndex = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tracing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        requireView().findViewById<RecyclerView>(R.id.recycler_tracing).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_tracing).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // observer never reaches a view that is gone.
        viewModel.downloadTestData.observe(viewLifecycleOwner, downloadObserver)

        // Obtener datos
        viewModel.requestTracingData()

    }

    override fun onSecondaryAction() {
        // The fragment navigates only while it is the current destination. A second tap made after
        // the first navigation has already left would otherwise ask NavController for an action
        // the new destination may lack, and that throws.
        if (navController.currentDestination?.id == R.id.tracing_fragment) {
            navController.navigate(R.id.nav_to_settings)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        firebaseAnalytics.logEvent("View_Health_Seguimiento", null)
    }

    override fun onDestroyView() {
        // Detaching the field-held observer here lets the same instance be registered again with
        // the next view's lifecycle owner.
        viewModel.downloadTestData.removeObserver(downloadObserver)
        super.onDestroyView()
    }

    override fun onPrimaryAction() {
        activity?.finish()
    }


    /**
     * Searches the view hierarchy again on every call, and requireView throws when no view exists.
     */
    fun findViewCached(id: Int): View = requireView().findViewById(id)
}
