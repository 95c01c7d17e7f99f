/*
 * Shows and edits the series of one exercise in a workout. Navigation arguments pick the target,
 * and the Koin-provided WorkoutDetailsViewModel does the loading and saving. The fragment only
 * forwards form events to it, and the observer objects built with `this` react to its LiveData.
 * Every write call picks its IDs the same way. With no series passed, it uses the exercise's
 * idWorkoutHeader/idExerciseDetail; otherwise it uses the first series' idWorkoutHeader/idDetail.
 * Observers are added in onViewCreated and removed in onDestroyView, and cached views live only
 * between those two calls.
 */
package com.zalnerix.training.trainingsession.fragment.workoutdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import app.dialog.listeners.ResultDialogFragment
import app.dialog.listeners.SimpleConfirmationDialog
import app.dialog.listeners.SimpleDialogConfirmationData
import app.common.livedata.DialogTimer
import app.training.adapter2.WorkoutDetailsAdapter
import app.training.listeners.SerieFormListener
import app.trainingsession.addreplace.WorkoutDetailsViewModel
import app.workout.details.navigation.ActionButtonClickListener
import app.workout.details.navigation.ActionToHistoricalSessionsFragment
import app.workout.details.navigation.CloseOnSuccessObserver
import app.workout.details.navigation.DetailsLoadedObserver
import app.workout.details.navigation.DetailsRefreshListener
import app.workout.details.navigation.EditSerieChangeObserver
import app.workout.details.navigation.ExecutionSelectedObserver
import app.workout.details.navigation.ObservationObserver
import app.workout.details.navigation.WorkoutDetailsFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkoutDetailsFragment : Fragment(), SerieFormListener {

    private lateinit var navController: NavController
    /**
     * Lazily reads the navigation arguments from the fragment's arguments bundle on first access,
     * so it needs the fragment to be created through navigation with those arguments.
     */
    val args by navArgs<WorkoutDetailsFragmentArgs>()
    /**
     * Resolved lazily through Koin and scoped to this fragment, so the same instance survives view
     * recreation while the fragment lives.
     */
    val presenter by viewModel<WorkoutDetailsViewModel>()

    /**
     * Stays null until onViewCreated creates it, so callers use safe calls.
     */
    @JvmField
    var progressDialog: DialogTimer? = null

    /**
     * Only reached through safe calls here, so the header and footer hooks do nothing while it is
     * null.
     */
    @JvmField
    var workoutDetailsAdapter: WorkoutDetailsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_workout_details, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        // Uses viewLifecycleOwner so updates stop with the view rather than the fragment; the
        // explicit removals in onDestroyView use these same observer instances.
        presenter.typeSaved.observe(viewLifecycleOwner, closeOnSuccessObserver)
        presenter.editSerieData.observe(viewLifecycleOwner, detailsLoadedObserver)
        presenter.observations.observe(viewLifecycleOwner, observationObserver)
        presenter.editSerieResult.observe(viewLifecycleOwner, editSerieObserver)
        presenter.observationType.observe(viewLifecycleOwner, executionSelectedObserver)
        view.findViewById<View>(R.id.btn_canceled).setOnClickListener(buttonClickListener)
        view.findViewById<View>(R.id.btn_completed).setOnClickListener(buttonClickListener)

        // A child fragment manager ties the dialog to this fragment's lifecycle.
        progressDialog = DialogTimer(childFragmentManager, 20)
        // The button container is hidden when series were passed or hideValidate is true. With one
        // series and hideValidate false it is hidden; with none and false it stays.
        if (args.series.isNotEmpty() || args.hideValidate) {
            // The `!!` throws if the layout has no such ID.
            findCachedView<View>(R.id.button_container)!!.visibility = View.GONE
        }

        findCachedView<SwipeRefreshLayout>(R.id.swipe_refresh_exercise_details)!!
            .setOnRefreshListener(DetailsRefreshListener(this))
        // This second lookup of the same ID is served from viewCache.
        findCachedView<SwipeRefreshLayout>(R.id.swipe_refresh_exercise_details)!!.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.corporate_color)
        )
        // Runs last so every observer is already registered when results arrive.
        loadSeries()
    }

    /**
     * Always sends the exercise IDs together with the passed series list, unlike the write calls
     * below.
     */
    fun loadSeries() {
        presenter.loadSeries(
            args.exercise.idWorkoutHeader,
            args.exercise.idExerciseDetail,
            args.series
        )
    }

    override fun onResume() {
        super.onResume()
        // Pauses the header's video when the fragment comes back.
        workoutDetailsAdapter?.headerViewHolder?.onDismiss()
    }
    /**
     * Observers are removed before the view state is torn down.
     */
    override fun onDestroyView() {
        presenter.typeSaved.removeObserver(closeOnSuccessObserver)
        presenter.editSerieData.removeObserver(detailsLoadedObserver)
        presenter.observations.removeObserver(observationObserver)
        presenter.editSerieResult.removeObserver(editSerieObserver)
        presenter.observationType.removeObserver(executionSelectedObserver)
        // Stops the header's video while the view is torn down.
        workoutDetailsAdapter?.headerViewHolder?.onConfirm()
        super.onDestroyView()
        // Cleared after super so views from the destroyed layout are never returned to the next
        // view.
        viewCache.clear()
    }

    /**
     * These are built at construction, so they exist before onViewCreated and stay the same
     * objects for removal.
     */
    private val buttonClickListener = ActionButtonClickListener(this)
    private val closeOnSuccessObserver = CloseOnSuccessObserver(this)
    private val executionSelectedObserver = ExecutionSelectedObserver(this)
    private val detailsLoadedObserver = DetailsLoadedObserver(this)
    private val observationObserver = ObservationObserver(this)
    private val editSerieObserver = EditSerieChangeObserver(this)


    /**
     * Shows a single-button notice only; nothing is sent to the presenter.
     */
    override fun onAddSerie() {
        val data = SimpleDialogConfirmationData(
            getString(R.string.txt_not_edit_serie_permission),
            true,
            getString(R.string.txt_ok)
        )
        val dialog = SimpleConfirmationDialog.newInstance(data)
        dialog.show(childFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
    }

    override fun onAddSerieClicked() {
        val action = ActionToHistoricalSessionsFragment(
            args.exercise,
            args.executions,
            args.isEditable,
            args.hideEditComponents
        )
        // The navigation is skipped when the current destination has no such action, for example
        // after a repeat tap once the screen has already changed. NavController.navigate would
        // throw IllegalArgumentException there.
        if (navController.currentDestination?.getAction(R.id.action_to_historical_sessions_fragment) != null) {
            navController.navigate(action)
        }
    }

    override fun onSerieCopied(editSerie: EditSerie) {
        if (args.series.isEmpty()) {
            presenter.addEditSeries(
                args.exercise.idWorkoutHeader,
                args.exercise.idExerciseDetail,
                editSerie
            )
        } else {
            // With series passed, the incoming object is changed in place: it takes the first
            // series' dateCompleted as datePerformed before being sent.
            presenter.addEditSeries(
                args.series[0].idWorkoutHeader,
                args.series[0].idDetail, editSerie.apply {
                    datePerformed = args.series[0].dateCompleted
                }
            )
        }
    }

    override fun onSerieIndexChanged(index: Int) {
        // The progress dialog is shown before the request, but it is not dismissed here.
        progressDialog?.show()
        if (args.series.isEmpty()) {
            presenter.updateTypeObservation(
                index,
                args.exercise.idWorkoutHeader,
                args.exercise.idExerciseDetail
            )
        } else {
            presenter.updateTypeObservation(
                index,
                args.series[0].idWorkoutHeader,
                args.series[0].idDetail
            )
        }
    }

    /**
     * Builds a two-button warning and calls deleteEditSeries only when listener1's onDismiss
     * fires. No delete happens on any other path out of the dialog.
     */
    override fun onSerieUpdated(editSerie: EditSerie) {
        val data = ResultData()
        data.title = getString(R.string.txt_warning)
        data.subtitle = getString(R.string.txt_going_to_delete_series)
        data.type = TypeResultScreen.DOUBLE_BUTTON_TEXT
        data.text1 = getString(R.string.txt_would_like_to_continue)
        data.textButton1 = getString(R.string.btn_txt_yes)
        data.textButton2 = getString(R.string.btn_txt_no)
        data.level = LevelResultScreen.WARNING
        data.listener1 = object : ResultDialogFragment.Dismissable {
            override fun onDismiss() {
                // args is read when the listener runs, not when the dialog is built.
                if (args.series.isEmpty()) {
                    presenter.deleteEditSeries(
                        args.exercise.idWorkoutHeader,
                        args.exercise.idExerciseDetail,
                        editSerie
                    )
                } else {
                    presenter.deleteEditSeries(
                        args.series[0].idWorkoutHeader,
                        args.series[0].idDetail,
                        editSerie
                    )
                }
            }
        }
        val dialog = ResultDialogFragment()
        dialog.resultData = data
        dialog.show(childFragmentManager, "Dialog_remove_serie")
    }

    /**
     * Sends updateEditSerie straight away with no confirmation, using the same ID choice as the
     * other writes.
     */
    override fun onSerieRemoved(editSerie: EditSerie) {
        if (args.series.isEmpty()) {
            presenter.updateEditSerie(
                args.exercise.idWorkoutHeader,
                args.exercise.idExerciseDetail,
                editSerie
            )
        } else {
            presenter.updateEditSerie(
                args.series[0].idWorkoutHeader,
                args.series[0].idDetail,
                editSerie
            )
        }
    }

    override fun onObservationChanged(observation: String) {
        if (args.series.isEmpty()) {
            presenter.updateObservationsSerie(
                observation,
                args.exercise.idWorkoutHeader,
                args.exercise.idExerciseDetail
            )
        } else {
            presenter.updateObservationsSerie(
                observation,
                args.series[0].idWorkoutHeader,
                args.series[0].idDetail
            )
        }
        // The footer's onRetry runs after the update request in both branches, whatever the
        // request's outcome.
        workoutDetailsAdapter?.footerViewHolder?.onRetry()
    }

    override fun onDismiss() {
        // Does nothing when the fragment is detached, because activity is then null.
        activity?.onBackPressed()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // Views of the current layout, looked up once and kept until the view is destroyed.
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Returns the cached view or looks it up in the current view, caching hits only, so a missing
     * ID is retried next time. A wrong T surfaces as ClassCastException at the caller, since the
     * cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? =
        (viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }) as T?
}
