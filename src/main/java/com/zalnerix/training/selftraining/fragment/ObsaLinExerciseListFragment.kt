/*
 * Lists the exercises of one workout. It builds a header and an ExerciseListAdapter from the
 * workout info passed as navigation arguments, plus a regional configuration from the routine view
 * model's settings repository. After the list fades in, it registers two observers on
 * AssignRoutineViewModel LiveData for the view's lifetime and wires the assign button to
 * ListReloadClickListener2. Selecting an exercise navigates to the details screen with a bundle.
 * Closing an exercise shows an informational dialog, and starting one triggers the activity's back
 * handling. Observers are removed in onDestroyView.
 */
package com.zalnerix.training.selftraining.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.listeners.SimpleConfirmationDialog
import app.dialog.listeners.SimpleDialogConfirmationData
import app.training.listeners.ExerciseActionListener
import app.training.adapter.ExerciseListAdapter
import app.obsalin.callbacks.ListReloadClickListener2
import app.obsalin.callbacks.ListConfirmDialogObserver
import app.obsalin.callbacks.ListResultObserver
import app.obsalin.callbacks.ObsaLinExerciseListArgs
import app.obsalin.viewmodel.AssignRoutineViewModel
import app.filter.listeners.HeaderWorkout
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.training.ObsaLinExerciseDetailsInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

class ObsaLinExerciseListFragment : Fragment(), ExerciseActionListener {

    lateinit var navController: NavController
    /**
     * The navigation arguments carry workoutInfo, which supplies the header fields, the exercise
     * list and the id and session used for navigation.
     */
    val obsaLinViewModel: ObsaLinExerciseListArgs by navArgs()
    val routineViewModel: AssignRoutineViewModel by viewModel()

    /**
     * Each observer is created once per fragment, so the identical instance can later be passed to
     * removeObserver.
     */
    private val editableObserver = ListConfirmDialogObserver(this)

    private val unassignedObserver = ListResultObserver(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_self_training_content_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        // The header takes the session as its title and an empty subtitle, and both image URLs
        // come straight from workoutInfo.
        val header = HeaderWorkout(
            title = obsaLinViewModel.workoutInfo.session,
            subtitle = "",
            urlImageGoal = obsaLinViewModel.workoutInfo.urlImage,
            urlImageGoalBackground = obsaLinViewModel.workoutInfo.urlImageBackground
        )

        this.requireView().findViewById<RecyclerView>(R.id.recycler_self_training_content)
            .apply {
                setHasFixedSize(true)
            }

        this.requireView().findViewById<RecyclerView>(R.id.recycler_self_training_content)
            .apply {
                // The layout is vertical and not reversed, so rows stack from top to bottom.
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }

        this.requireView().findViewById<RecyclerView>(R.id.recycler_self_training_content)
            .apply {
                // This fragment is passed in as the ExerciseActionListener whose three callbacks
                // are implemented below, next to the header and the exercise list from the
                // arguments.
                adapter = ExerciseListAdapter(
                    header,
                    obsaLinViewModel.workoutInfo.listExercise,
                    this@ObsaLinExerciseListFragment,
                    routineViewModel.settingsRepository.getRegionalConfiguration()
                )
            }

        // The loading frame is hidden at once because the list data is already in the arguments
        // and this screen makes no request.
        this.requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.GONE

        this.requireView().findViewById<RecyclerView>(R.id.recycler_self_training_content).apply {
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_fade_in))
            visibility = View.VISIBLE
        }

        // The observers are attached after the adapter is set and tied to viewLifecycleOwner, so
        // they stop when the view goes.
        routineViewModel.planChangeConfirmed.observe(this.viewLifecycleOwner, unassignedObserver)

        routineViewModel.newPlanRequired.observe(this.viewLifecycleOwner, editableObserver)

        this.requireView().findViewById<Button>(R.id.btn_assign_routine)
            .setOnClickListener(ListReloadClickListener2(this))
    }

    override fun onExerciseSelected(exercise: Exercise) {
        val destinationId = R.id.action_to_self_training_list_exercise_details
        // Navigates only when the current destination owns this action, so a second tap that
        // arrives after the first navigation has already moved away does nothing instead of
        // failing in navigate.
        if (navController.currentDestination?.getAction(destinationId) != null) {
            // Packs the workout id, the session and the chosen exercise. A tap on any row sends
            // the same id and session, and only the Exercise differs.
            val detailsInfo = ObsaLinExerciseDetailsInfo(
                obsaLinViewModel.workoutInfo.id,
                obsaLinViewModel.workoutInfo.session,
                exercise
            )

            // The key exerciseInfo must match the argument name declared for the destination in
            // the navigation graph.
            navController.navigate(
                destinationId,
                bundleOf("exerciseInfo" to detailsInfo)
            )
        }
    }

    /**
     * Starting an exercise goes to the activity's back handling, and nothing happens when the host
     * is not a ComponentActivity.
     */
    override fun onExerciseStarted() {
        (activity as? ComponentActivity)?.onBackPressed()
    }

    /**
     * Always answers with a cancelable dialog that has only an OK button, shown on the parent
     * fragment manager.
     */
    override fun onExerciseClosed() {
        val message = getString(R.string.txt_not_edit_serie_unnasigned)

        val dialogData = SimpleDialogConfirmationData(
            message = message,
            isCancelable = true,
            acceptText = getString(R.string.txt_ok)
        )

        val editSerieDialog = SimpleConfirmationDialog.newInstance(dialogData)
        editSerieDialog.show(
            this.parentFragmentManager,
            "NOT_EDITABLE_PRESSED_DIALOG"
        )
    }

    override fun onDestroyView() {
        // Removes the same instances registered in onViewCreated, before super tears the view
        // down.
        routineViewModel.planChangeConfirmed.removeObserver(unassignedObserver)
        routineViewModel.newPlanRequired.removeObserver(editableObserver)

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
