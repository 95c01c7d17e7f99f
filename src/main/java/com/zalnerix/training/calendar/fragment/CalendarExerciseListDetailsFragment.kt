/*
 * Shows the exercises of one calendar session, taken from the navigation arguments, as a list
 * below a header, and reacts to actions on its rows. The view setup builds the header and the
 * combined exercise list, wires the adapter, hides the finish button and the loading frame, and
 * attaches observers to the view model's status streams. Adapter callbacks either navigate to the
 * details or add-or-replace screens, or show a dialog or the loading timer before asking the view
 * model to delete, validate or cancel an exercise.
 */
package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog.listeners.ResultDialogFragment
import app.dialog.listeners.SimpleConfirmationDialog
import app.dialog.listeners.SimpleDialogConfirmationData
import app.common.livedata.DialogTimer
import app.calendar.exercise.CalendarExerciseDetailsViewModel
import app.calendar.nav.CalendarExerciseListDetailsArgs
import app.calendar.nav.ExerciseLoadObserver
import app.calendar.nav.ExerciseRefreshListener
import app.calendar.nav.ExerciseSaveObserver
import app.filter.listeners.HeaderWorkout
import app.training.listeners.ExerciseEditListener
import app.calendar.model.ExerciseUtils
import app.training.adapter2.WorkoutListAdapter
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData
import org.koin.androidx.viewmodel.ext.android.viewModel

class CalendarExerciseListDetailsFragment :
    Fragment(),
    ExerciseEditListener {
    // region *** Properties ***
    private val args: CalendarExerciseListDetailsArgs by navArgs()
    /**
     * Assigned in onViewCreated and handed to the recycler there, so it is not initialised before
     * the view exists.
     */
    lateinit var adapter: WorkoutListAdapter
    /**
     * The navigation callbacks depend on this; they can only run once it is set, because the
     * adapter that raises them is created afterwards.
     */
    private lateinit var navController: NavController
    /**
     * Shown right before each view model request in the delete, edit and cancel callbacks.
     */
    lateinit var loadingUtil: DialogTimer
    private val viewModel: CalendarExerciseDetailsViewModel by viewModel()

    /**
     * Kept as fields so that the same instances added in onViewCreated can be removed in
     * onDestroyView.
     */
    private val exercisesObserver = ExerciseLoadObserver(this)
    private val errorObserver = ExerciseSaveObserver(this)
    // endregion

    // region *** Inflate ***
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_workout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must be set before the adapter is created, because the adapter's callbacks navigate
        // through this controller.
        navController = Navigation.findNavController(view)
        loadingUtil = DialogTimer(childFragmentManager, 20L)

        //Region - Header Data
        val title = getString(
            R.string.txt_sessions_enumerator,
            args.session.numberSession
        )

        val subtitle = getString(
            R.string.txt_details
        )

        val imageUrl = args.urlImage

        val imageUrlBackground = args.urlImageBackground

        // The header goes to the adapter separately from the exercises rather than as an item in
        // the list.
        val header = HeaderWorkout(
            title = title,
            subtitle = subtitle,
            urlImageGoal = imageUrl,
            urlImageGoalBackground = imageUrlBackground
        )

        //Region - Grouping all Parts for Showing
        val settingsRegionalData = viewModel.settingsRepository.getRegionalConfiguration()

        // Flattens the three session parts in warm-up, main, calm-down order. For example, parts
        // of 2, 5 and 1 exercises give 8 items, with the main part at indices 2 to 6. An empty
        // part adds nothing.
        val auxList = arrayListOf<Exercise>().apply {
            addAll(args.session.warmUpPart)
            addAll(args.session.mainPart)
            addAll(args.session.calmDownPart)
        }
        // The regional settings are read once, when the view is created, and passed to the
        // adapter.
        adapter = WorkoutListAdapter(
            false,
            header,
            auxList,
            this,
            settingsRegionalData,
            true,
            true
        )

        //Region - AdapterView
        val recycler = view.findViewById<RecyclerView>(R.id.recycler_workout).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // This tells the recycler that its own size does not depend on the adapter contents,
            // so item changes do not force a relayout of the list itself.
            setHasFixedSize(true)
            // The qualified this is needed because, inside apply, a bare adapter would refer to
            // the RecyclerView's own property.
            adapter = this@CalendarExerciseListDetailsFragment.adapter
        }

        //Region - Button with Finish

        val buttonToHide = view.findViewById<FrameLayout>(R.id.layout_button_finish_workout)
        // Hiding this means the shared workout layout offers no finish action on this screen.
        buttonToHide.visibility = View.GONE

        //Reverting to visible status
        val loadingToHide = view.findViewById<FrameLayout>(R.id.frame_loading)
        // The loading frame is hidden and the list shown at once, because the exercises already
        // came in the arguments.
        loadingToHide.visibility = View.GONE

        recycler.visibility = View.VISIBLE

        //SwipeRefreshLayout
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_exercise).apply {
            // The screen starts with no spinner; refresh handling is delegated to a listener that
            // receives this fragment.
            isRefreshing = false
            setOnRefreshListener(ExerciseRefreshListener(this@CalendarExerciseListDetailsFragment))
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.corporate_color))
        }

        // Region - ViewModel
        viewModel.exerciseStatus.observe(viewLifecycleOwner, exercisesObserver)
        // Both observers are tied to viewLifecycleOwner, so they stop receiving updates once the
        // view is destroyed.
        viewModel.deleteStatus.observe(viewLifecycleOwner, errorObserver)
    }

    override fun onDestroyView() {
        // Removes the same observer instances explicitly, before super.onDestroyView() runs.
        viewModel.exerciseStatus.removeObserver(exercisesObserver)
        viewModel.deleteStatus.removeObserver(errorObserver)
        super.onDestroyView()
    }
    // endregion

    // region *** ExerciseEditListener ***
    override fun onExerciseSelected(exercise: Exercise) {
        val view = getString(R.string.txt_details)
        // The details screen reuses the generic details label as its title and opens with
        // finishedSession and showInformation set.
        val data = WorkoutDetailsData(
            exercise = exercise,
            title = view,
            finishedSession = true,
            showInformation = true
        )
        // Navigation happens only when the current destination defines the action, which avoids
        // the exception NavController throws otherwise, for example on a second tap after the
        // details screen is already showing.
        navController.currentDestination?.getAction(R.id.action_to_workout_details)?.let {
            navController.navigate(
                R.id.action_to_workout_details,
                Bundle().apply { this.putParcelable("workoutDetailsData", data) },
                null
            )
        }
    }

    override fun onExerciseAddClicked() {
        // Builds the add request for this session's header, day and week; part is fixed here,
        // unlike in onExerciseShared, which takes it from the exercise.
        val data = AddOrReplaceBasicData(
            idWorkoutHeader = args.session.idWorkoutHeader,
            part = 3,
            dayNumber = args.session.numberSessionDay,
            week = args.session.numberSessionWeek
        )
        navController.currentDestination?.getAction(R.id.action_to_add_or_replace_activity)?.let {
            navController.navigate(
                R.id.action_to_add_or_replace_activity,
                Bundle().apply {
                    // The key names and the action code must match what the add-or-replace
                    // destination reads; this path sends 0 and the share path sends 1.
                    this.putParcelable("basicData", data)
                    this.putInt("action", 0)
                },
                null
            )
        }
    }

    override fun onExerciseMoved(exercise: Exercise) {
        // The delete request is sent only when the dialog calls onDismiss, so the loading timer
        // appears after the dialog closes.
        ExerciseUtils.showDeleteExerciseDialog(requireContext(), childFragmentManager, object : ResultDialogFragment.Dismissable {
            override fun onDismiss() {
                loadingUtil.show()
                viewModel.requestDeleteExercise(exercise)
            }
        })
    }

    override fun onExerciseEdited(exercise: Exercise) {
        loadingUtil.show()
        viewModel.requestValidateExercise(exercise)
    }

    override fun onExerciseClosed() {
        // Tells the user the session cannot be edited; the tag identifies this dialog within the
        // child fragment manager.
        SimpleConfirmationDialog.newInstance(
            SimpleDialogConfirmationData(
                message = this@CalendarExerciseListDetailsFragment.getString(R.string.txt_not_edit_session_permission),
                isCancelable = true,
                acceptText = this@CalendarExerciseListDetailsFragment.getString(R.string.txt_ok)
            )
        ).show(childFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
    }

    override fun onExerciseStarted() {
        // Leaves the screen through the activity's back handling; if the fragment is detached,
        // activity is null and nothing happens.
        activity?.onBackPressed()
    }

    override fun onExerciseDeleted(exercise: Exercise) {
        ExerciseUtils.showCancelExerciseDialog(
            requireContext(),
            childFragmentManager,
            object : ResultDialogFragment.IndexCallback {
                // The chosen index is zero-based while the part id is one-based, so picking the
                // first option (index 0) requests part 1.
                override fun onIndexSelected(index: Int) {
                    loadingUtil.show()
                    // The header id comes from the exercise itself, while the week and day come
                    // from the session arguments.
                    viewModel.requestCancelExercise(
                        exercise = exercise,
                        workoutHeaderId = exercise.idWorkoutHeader,
                        partWorkoutId = index + 1,
                        numberWeek = args.session.numberSessionWeek,
                        numberDay = args.session.numberSessionDay
                    )
                }
            }
        )
    }

    override fun onExerciseShared(exercise: Exercise) {
        // Sends the exercise as shareData and keeps its own part id, so the target screen receives
        // the part the exercise already belongs to.
        val data = AddOrReplaceBasicData(
            idWorkoutHeader = args.session.idWorkoutHeader,
            part = exercise.idPartWorkout,
            dayNumber = args.session.numberSessionDay,
            week = args.session.numberSessionWeek,
            shareData = exercise
        )
        // The same guard as the other navigations: it navigates only if the current destination
        // defines this action.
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
    // endregion

    companion object {
        const val NO_VALUE = 0
    }
}
