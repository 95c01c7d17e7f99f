/*
 * Everything on the screen follows from two LiveData values of the view model. onViewCreated wires
 * Back and Cancel, starts observing scheduleTask and cancelled with the view's lifecycle, shows
 * the overlay, and then requests the appointment. The observers, built with this fragment, handle
 * what comes back. Views are found through findCachedViewById, whose cache is emptied in
 * onDestroyView.
 */
package com.zalnerix.zenvitro.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.proyecto.be24fit.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import zenvitro.ui.ActivityDataObserver
import zenvitro.ui.BackClickListener
import zenvitro.ui.CancelClickListener
import zenvitro.ui.CancelResultObserver
import zenvitro.ui.ExternalActivityFragmentArgs
import zenvitro.viewmodels.ExternalActivityViewModel

/**
 * An appointment for an external activity (a service booked with a staff member), opened from its
 * row on the diary: the appointment is loaded from the server by its staff assignment, and it can
 * be cancelled after a confirmation.
 */
class ExternalActivityFragment : Fragment() {

    /**
     * Scoped to this fragment; it loads the appointment and carries out the cancel.
     */
    val viewModel: ExternalActivityViewModel by viewModel()
    /**
     * Its bookingAction is the one the hosting activity passed into the graph.
     */
    val navArgs: ExternalActivityFragmentArgs by navArgs()

    /**
     * Views of the current layout, keyed by id; emptied with the view.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_external_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        findCachedViewById(R.id.iv_back_external_activity)?.setOnClickListener(BackClickListener(this))
        findCachedViewById(R.id.btn_cancel_external_activity)?.setOnClickListener(CancelClickListener(this))

        // Observed with viewLifecycleOwner, so neither observer runs after the view is destroyed.
        viewModel.scheduleTask.observe(viewLifecycleOwner, ActivityDataObserver(this))
        viewModel.cancelled.observe(viewLifecycleOwner, CancelResultObserver(this))

        // The overlay stays until the appointment has loaded, or failed to.
        (findCachedViewById(R.id.frame_loading) as FrameLayout).visibility = View.VISIBLE
        // A booking without idStaffAssignTask is sent as -1, so the request is still made and its
        // outcome still reaches the observer.
        viewModel.getExternalActivityData(navArgs.bookingAction.idStaffAssignTask ?: -1)
    }

    /**
     * getOrPut treats a stored null as absent, so an id not found is looked up again on the next
     * call.
     */
    fun findCachedViewById(viewId: Int): View? = viewCache.getOrPut(viewId) { view?.findViewById(viewId) }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the next view doesn't get views from the destroyed layout.
        viewCache.clear()
    }
}
