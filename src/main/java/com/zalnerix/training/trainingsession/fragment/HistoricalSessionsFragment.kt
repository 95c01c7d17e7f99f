/*
 * Shows the past sessions of one exercise. Once the view exists it wires the toolbar back button
 * and title, subscribes a shared observer to the view model's historicalSessions data, and asks
 * the view model to load sessions for the workout header and exercise given in the navigation
 * arguments. The observer and the back listener both receive the fragment itself. The subscription
 * is undone in onDestroyView so the same observer instance can be attached again when the view is
 * recreated.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import app.training.adapter2.HistoricalSessionsAdapter
import app.training.addreplace.listeners.HistoricalBackClickListener
import app.training.addreplace.listeners.HistoricalListObserver
import app.training.addreplace.listeners.HistoricalSessionsFragmentArgs
import app.trainingsession.addreplace.HistoricalSessionsViewModel
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList
import com.zalnerix.common.ui.ToolbarComponent
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoricalSessionsFragment : Fragment() {

    companion object {
        /**
         * Exercise id sent to the view model when the navigation argument's idExercise is null.
         */
        const val initialValue = 0
    }

    /**
     * Set in onViewCreated; reading it earlier throws because it is lateinit.
     */
    lateinit var navController: NavController
    val historicalViewModel: HistoricalSessionsViewModel by viewModel()
    @JvmField
    internal var historicalAdapter: HistoricalSessionsAdapter? = null

    val sessionArgsViewModel: HistoricalSessionsFragmentArgs by navArgs()

    /**
     * One instance for the fragment's whole life, reused each time the view is recreated.
     */
    private val historicalSessionsObserver: Observer<HistoricalSessionsList> =
        HistoricalListObserver(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_historical_sessions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = Navigation.findNavController(view)

        val toolbar: ToolbarComponent =
            view.findViewById(R.id.toolbar_component) as ToolbarComponent
        toolbar.findViewById<View>(R.id.iv_back).setOnClickListener(
            HistoricalBackClickListener(this)
        )

        val title = getString(R.string.txt_historical)
        toolbar.setTitle(title)

        //HISTORICAL
        historicalViewModel.historicalSessions.observe(
            viewLifecycleOwner, historicalSessionsObserver
        )
        // A null exercise id falls back to initialValue, so the request always receives an Int.
        historicalViewModel.getHistoricalSessions(
            sessionArgsViewModel.exercise.idWorkoutHeader,
            sessionArgsViewModel.exercise.idExercise ?: initialValue
        )
    }

    /**
     * Looks the id up afresh on every call and returns null while the fragment has no view.
     */
    fun findViewByIdCached(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        historicalViewModel.historicalSessions.removeObserver(historicalSessionsObserver)
        super.onDestroyView()
    }
}
