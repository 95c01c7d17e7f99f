/*
 * Shows one plan session as a list and routes every change through WorkoutViewModel. The row
 * callbacks in actionListener either navigate with a bundle of arguments, or show loadingUtil and
 * start a view model request. Four observers, attached in onViewCreated to the view's lifecycle,
 * receive the results. onResume reloads the session each time, after onViewCreated has set up
 * navController, loadingUtil and the observers. Views are looked up through findCachedView, whose
 * cache is emptied in onDestroyView so that a new view starts with fresh lookups.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.calendar.model.ExerciseUtils
import app.common.livedata.DialogTimer
import app.dialog.listeners.ResultDialogFragment
import app.dialog.listeners.SimpleConfirmationDialog
import app.dialog.listeners.SimpleDialogConfirmationData
import app.training.adapter2.WorkoutListAdapter
import app.training.addreplace.listeners.ExerciseUpdatedObserver
import app.training.addreplace.listeners.ExercisesLoadedObserver
import app.training.addreplace.listeners.FinishWorkoutClickListener
import app.training.addreplace.listeners.WorkoutExerciseObserver
import app.training.addreplace.listeners.WorkoutFragmentArgs
import app.training.addreplace.listeners.WorkoutRefreshListener
import app.training.addreplace.listeners.WorkoutStatusObserver
import app.training.listeners.ExerciseEditListener
import app.trainingsession.addreplace.WorkoutViewModel
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.Satisfaction
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The exercises of one session of the member's plan (week and day from the arguments), with the
 * actions on each exercise and the finish button.
 */
class WorkoutFragment : Fragment() {
    /**
     * numberWeek and numberDay pick the session to load and go into every add, share and cancel
     * request; title only goes to the details screen.
     */
    val args: WorkoutFragmentArgs by navArgs()
    /**
     * Scoped to this fragment; it keeps the loaded session, which onExerciseAddClicked reads for
     * the header id.
     */
    val viewModel: WorkoutViewModel by viewModel()
    /**
     * Created in onViewCreated and shown before every request, so no row callback may run before
     * the view exists.
     */
    lateinit var loadingUtil: DialogTimer
    @JvmField
    var workoutAdapter: WorkoutListAdapter? = null
    /**
     * Found from the view in onViewCreated; every navigating callback uses it, so they work only
     * after that.
     */
    private lateinit var navController: NavController

    /**
     * Built once with the fragment and reused for each new view; because they are observed with
     * viewLifecycleOwner, LiveData drops them when that view is destroyed.
     */
    private val exercisesObserver = ExercisesLoadedObserver(this)
    private val exerciseUpdatedObserver = ExerciseUpdatedObserver(this)
    private val exerciseRemovedObserver = WorkoutExerciseObserver(this)
    private val statusObserver = WorkoutStatusObserver(this)

    @JvmField
    val actionListener: ExerciseEditListener = object : ExerciseEditListener {
        override fun onExerciseSelected(exercise: Exercise) {
            // The details screen treats the session as finished whenever the view model reports it
            // read-only, and it always shows the information part.
            val data = WorkoutDetailsData(
                exercise = exercise,
                title = args.title,
                finishedSession = viewModel.isReadOnly(),
                showInformation = true
            )
            // navigate runs only if the current destination has this action. After a quick double
            // tap, the first navigate has already left this screen, so the second tap finds no
            // action and is ignored instead of throwing.
            navController.currentDestination?.getAction(R.id.action_to_workout_details)?.let {
                navController.navigate(
                    R.id.action_to_workout_details,
                    Bundle().apply { this.putParcelable("workoutDetailsData", data) },
                    null
                )
            }
        }

        override fun onExerciseAddClicked() {
            // A new exercise uses the header id of the session's first entry, or DEFAULT_VALUE (0)
            // when nothing is loaded, and always part 3.
            val data = AddOrReplaceBasicData(
                idWorkoutHeader = viewModel.workoutSession?.sessions?.firstOrNull()?.idWorkoutHeader ?: DEFAULT_VALUE,
                part = 3,
                dayNumber = args.numberDay,
                week = args.numberWeek
            )
            navController.currentDestination?.getAction(R.id.action_to_add_or_replace_activity)?.let {
                navController.navigate(
                    R.id.action_to_add_or_replace_activity,
                    Bundle().apply {
                        this.putParcelable("basicData", data)
                        // The same destination is reached with action 0 from adding and 1 from
                        // sharing; the "basicData" and "action" keys must match what that screen
                        // reads.
                        this.putInt("action", 0)
                    },
                    null
                )
            }
        }

        override fun onExerciseMoved(exercise: Exercise) {
            // Nothing is deleted until the dialog's Dismissable callback runs; only then are the
            // loading dialog and the delete request started.
            ExerciseUtils.showDeleteExerciseDialog(requireContext(), childFragmentManager, object : ResultDialogFragment.Dismissable {
                override fun onDismiss() {
                    loadingUtil.show()
                    viewModel.deleteExercise(exercise)
                }
            })
        }

        override fun onExerciseEdited(exercise: Exercise) {
            // The validation result comes back through validatedExerciseLiveData to
            // exerciseUpdatedObserver.
            loadingUtil.show()
            viewModel.validateExercise(exercise)
        }

        override fun onExerciseClosed() {
            // Only informs the member that the session can't be edited; nothing in the session
            // changes.
            SimpleConfirmationDialog.newInstance(
                SimpleDialogConfirmationData(
                    message = getString(R.string.txt_not_edit_session_permission),
                    isCancelable = true,
                    acceptText = getString(R.string.txt_ok)
                )
            ).show(childFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
        }

        override fun onExerciseStarted() {
            // activity is null once the fragment is detached, and then the tap does nothing.
            activity?.onBackPressed()
        }

        override fun onExerciseDeleted(exercise: Exercise) {
            // Unlike deleting, cancelling sends the day and week as well, and its result arrives
            // through cancelledExerciseLiveData.
            ExerciseUtils.showCancelExerciseDialog(
                requireContext(),
                childFragmentManager,
                object : ResultDialogFragment.IndexCallback {
                    override fun onIndexSelected(index: Int) {
                        loadingUtil.show()
                        // The dialog index is zero-based while the cause sent is one-based.
                        viewModel.cancelExercise(exercise, index + 1, args.numberDay, args.numberWeek)
                    }
                }
            )
        }

        override fun onExerciseShared(exercise: Exercise) {
            // Sharing keeps the exercise's own header id and part and passes the exercise itself
            // as shareData, whereas adding uses the first session's header and part 3.
            val data = AddOrReplaceBasicData(
                idWorkoutHeader = exercise.idWorkoutHeader,
                part = exercise.idPartWorkout,
                dayNumber = args.numberDay,
                week = args.numberWeek,
                shareData = exercise
            )
            navController.currentDestination?.getAction(R.id.action_to_add_or_replace_activity)?.let {
                navController.navigate(
                    R.id.action_to_add_or_replace_activity,
                    Bundle().apply {
                        this.putParcelable("basicData", data)
                        this.putInt("action", 1)
                    },
                    null
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_workout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navController must be set here, before any row callback or the finish button can fire.
        navController = Navigation.findNavController(view)
        // On the child fragment manager, so the dialog belongs to this fragment rather than to the
        // activity.
        loadingUtil = DialogTimer(childFragmentManager, 20L)

        (findCachedView(R.id.recycler_workout) as RecyclerView).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        (findCachedView(R.id.swipe_refresh_exercise) as SwipeRefreshLayout).apply {
            setOnRefreshListener(WorkoutRefreshListener(this@WorkoutFragment))
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.corporate_color))
        }
        // With ?., a layout without the finish button simply gets no listener.
        findCachedView(R.id.layout_button_finish_workout)?.setOnClickListener(FinishWorkoutClickListener(this))

        // Observed with viewLifecycleOwner, so results are delivered only while a view exists and
        // stop with it.
        viewModel.exercisesLiveData.observe(viewLifecycleOwner, exercisesObserver)
        viewModel.validatedExerciseLiveData.observe(viewLifecycleOwner, exerciseUpdatedObserver)
        viewModel.cancelledExerciseLiveData.observe(viewLifecycleOwner, exerciseRemovedObserver)
        viewModel.finishResultLiveData.observe(viewLifecycleOwner, statusObserver)
    }

    /** The session is read again on every resume, so coming back from adding or replacing shows the change. */
    override fun onResume() {
        super.onResume()
        // onResume always follows onViewCreated, so the overlay and the observers are ready before
        // the reload starts.
        findCachedView(R.id.frame_loading)?.visibility = View.VISIBLE
        // Week comes before day here, while AddOrReplaceBasicData and cancelExercise take day
        // first; swapping them loads the wrong session.
        viewModel.loadSessionWorkout(args.numberWeek, args.numberDay)
    }

    /**
     * Asks how hard the session was; the answer is sent with the finish request, marking the
     * pending exercises as completed when markCompleted is true.
     */
    fun showSatisfactionDialog(markCompleted: Boolean) {
        val data = ResultData()
        data.title = getString(R.string.txt_finished_routine)
        data.type = TypeResultScreen.SATISFACTION
        data.level = LevelResultScreen.SUCCESS
        data.satisfaction1 = Satisfaction.VERY_DIFFICULT
        data.satisfaction2 = Satisfaction.FINE
        data.satisfaction3 = Satisfaction.VERY_EASY
        // Whichever of the three is tapped, its satisfaction.id goes to finishWorkout together
        // with markCompleted, and the answer comes back through finishResultLiveData to
        // statusObserver.
        data.satisfactionListener = object : ResultDialogFragment.SatisfactionCallback {
            override fun onSatisfactionSelected(satisfaction: Satisfaction) {
                loadingUtil.show()
                viewModel.finishWorkout(markCompleted, satisfaction.id)
            }
        }
        // A new dialog is made on each call, and the tag is what the child fragment manager knows
        // it by.
        val dialog = ResultDialogFragment()
        dialog.resultData = data
        dialog.show(childFragmentManager, "DIALOG_SATISFACTION_TAG")
    }

    // Views of the current layout, looked up once and kept until the view is destroyed.
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * getOrPut treats a stored null as missing, so an id not found, or asked for before the view
     * exists, is looked up again on the next call; views that were found are reused until
     * onDestroyView.
     */
    fun findCachedView(id: Int): View? = viewCache.getOrPut(id) { view?.findViewById(id) }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that lookups for the next view don't return views of the destroyed layout.
        viewCache.clear()
    }

    companion object {
        /**
         * Header id sent when no session entry has loaded yet.
         */
        const val DEFAULT_VALUE = 0
    }
}
