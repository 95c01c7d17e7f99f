/*
 * Loads the sessions of one workout header, whose id arrives as a navigation argument, and
 * observes the results through ObsaLinViewModel. It also attaches two observers to
 * AssignRoutineViewModel and wires the assign button to RetryClickListener. Observers are
 * registered in onViewCreated against the view lifecycle and removed in onDestroyView. Every
 * onResume hides the list and the assign-button container, shows the loading frame and requests
 * the data again; nothing in this class makes the list visible again.
 */
package com.zalnerix.training.selftraining.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.obsalin.callbacks.ConfirmDialogObserver
import app.obsalin.callbacks.RetryClickListener
import app.obsalin.callbacks.ObsaLinSessionListArgs
import app.obsalin.callbacks.SessionSaveObserver
import app.obsalin.callbacks.WorkoutSessionObserver
import app.obsalin.viewmodel.AssignRoutineViewModel
import app.obsalin.viewmodel.ObsaLinViewModel
import com.proyecto.be24fit.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ObsaLinSessionListFragment : Fragment() {

    lateinit var navController: NavController
    val obsaLinViewModel: ObsaLinViewModel by viewModel()

    val routineViewModel: AssignRoutineViewModel by viewModel()
    /**
     * idWorkoutHeader matches the key that ObsaLinFragment puts in its navigation bundle.
     */
    val sessionViewModel: ObsaLinSessionListArgs by navArgs()

    /**
     * Each observer is held in a field so the same instance can be handed to removeObserver in
     * onDestroyView.
     */
    private val sessionObserver = WorkoutSessionObserver(this)

    private val loadingObserver = ConfirmDialogObserver(this)

    private val unassignedObserver = SessionSaveObserver(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_self_training_content_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        // Registered in onViewCreated, which runs before onResume issues the request, so the first
        // response already has an observer.
        obsaLinViewModel.workoutSessionData.observe(viewLifecycleOwner, sessionObserver)

        routineViewModel.planChangeConfirmed.observe(viewLifecycleOwner, unassignedObserver)

        routineViewModel.newPlanRequired.observe(viewLifecycleOwner, loadingObserver)

        requireView().findViewById<Button>(R.id.btn_assign_routine).setOnClickListener(
            RetryClickListener(this)
        )

        requireView().findViewById<RecyclerView>(R.id.recycler_self_training_content).apply {
            setHasFixedSize(true)
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_self_training_content).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    /**
     * Runs on every return to the foreground, so the data is requested again and the loading state
     * is shown each time.
     */
    override fun onResume() {
        super.onResume()
        this.requireView().findViewById<RecyclerView>(R.id.recycler_self_training_content)
            .apply {
                // The list and the assign-button container are hidden first, so stale content is
                // not shown while the new request is pending.
                visibility = View.GONE
            }
        this.requireView().findViewById<FrameLayout>(R.id.layout_button_assign_routine).apply {
            visibility = View.GONE
        }

        this.requireView().findViewById<FrameLayout>(R.id.frame_loading).apply {
            visibility = View.VISIBLE
        }
        // The id comes from the navigation arguments, so each resume reloads the same workout
        // header.
        obsaLinViewModel.requestTrainingDataWithId(sessionViewModel.idWorkoutHeader)
    }

    override fun onDestroyView() {
        // Removes the three instances registered in onViewCreated before super tears the view
        // down.
        obsaLinViewModel.workoutSessionData.removeObserver(sessionObserver)
        routineViewModel.newPlanRequired.removeObserver(loadingObserver)
        routineViewModel.planChangeConfirmed.removeObserver(unassignedObserver)
        super.onDestroyView()
    }

    /**
     * Runs a fresh findViewById on each call and returns null once the fragment has no view.
     */
    fun findViewCached(viewId: Int): View? = view?.findViewById(viewId)

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
