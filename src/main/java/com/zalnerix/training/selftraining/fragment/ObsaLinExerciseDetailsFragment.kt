/*
 * Shows the exercise details list inside the shared content-list layout and reacts to two LiveData
 * streams of the injected AssignRoutineViewModel. onViewCreated sets up the RecyclerView and
 * registers two observers against the view lifecycle. It then wires the assign button, hides the
 * loading frame, starts EditSerieLoader on the main dispatcher and fades the list in. The same
 * observer instances are removed in onDestroyView, and the adapter's header holder is notified
 * both on pause and on view destruction. Trying to add a serie only shows an informational dialog.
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
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.listeners.SimpleConfirmationDialog
import app.dialog.listeners.SimpleDialogConfirmationData
import app.training.listeners.SerieActionListener
import app.training.adapter.WorkoutDetailsAdapter
import app.obsalin.callbacks.EditSerieLoader
import app.obsalin.callbacks.ListReloadClickListener
import app.obsalin.callbacks.ObsaLinConfirmDialogObserver
import app.obsalin.callbacks.ObsaLinExerciseDetailsArgs
import app.obsalin.callbacks.ObsaLinResultObserver
import app.obsalin.viewmodel.AssignRoutineViewModel
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.series.EditSerie
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ObsaLinExerciseDetailsFragment : Fragment(), SerieActionListener {

    lateinit var navController: NavController
    val routineViewModel: AssignRoutineViewModel by viewModel()
    /**
     * Navigation arguments are read lazily from the fragment's arguments bundle, and reading them
     * before arguments are set throws.
     */
    val exerciseViewModel: ObsaLinExerciseDetailsArgs by navArgs()

    /**
     * Each observer is created once per fragment instance, so the same object goes to both observe
     * and removeObserver.
     */
    private val editableObserver = ObsaLinConfirmDialogObserver(this)

    private val unassignedObserver = ObsaLinResultObserver(this)

    var workoutDetailsAdapter: WorkoutDetailsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_self_training_content_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This lateinit field is assigned first in onViewCreated, so later callbacks that read it
        // do not hit an uninitialized-property error.
        navController = view.findNavController()

        requireView().findViewById<RecyclerView>(R.id.recycler_self_training_content).apply {
            setHasFixedSize(true)
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_self_training_content).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }

        // The observer is bound to viewLifecycleOwner, so it stops receiving updates once the view
        // is destroyed, even apart from the explicit removal in onDestroyView.
        routineViewModel.planChangeConfirmed.observe(this.viewLifecycleOwner, unassignedObserver)

        routineViewModel.newPlanRequired.observe(this.viewLifecycleOwner, editableObserver)

        requireView().findViewById<Button>(R.id.btn_assign_routine).setOnClickListener(
            ListReloadClickListener(this)
        )

        requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.GONE

        // Dispatchers.Main posts the block instead of running it inline, so launch returns at once
        // and the fade-in below starts before the loader runs; the coroutine's own scope is handed
        // to the loader.
        CoroutineScope(Dispatchers.Main).launch {
            EditSerieLoader(this@ObsaLinExerciseDetailsFragment).load(this)
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_self_training_content).apply {
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_fade_in))
            visibility = View.VISIBLE
        }
    }

    /**
     * Editing is never allowed here. Adding a serie always ends in a cancelable dialog with only
     * an OK button, shown under a fixed tag on the parent fragment manager.
     */
    override fun onAddSerie() {
        val message = getString(R.string.txt_cannot_edit_unassigned)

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

    override fun onSerieRemoved(editSerie: EditSerie) {

    }

    /**
     * Dismissal goes to the activity's back handling, and nothing happens when the host is not a
     * ComponentActivity.
     */
    override fun onDismiss() {
        (activity as? ComponentActivity)?.onBackPressed()
    }

    override fun onDestroyView() {
        routineViewModel.newPlanRequired.removeObserver(editableObserver)
        routineViewModel.planChangeConfirmed.removeObserver(unassignedObserver)
        // The safe calls skip the header holder while no adapter or holder is set; the observers
        // are removed before super tears the view down.
        workoutDetailsAdapter?.headerHolder?.onConfirm()

        super.onDestroyView()
    }

    /**
     * Looks up the view on every call and returns null once the fragment has no view; no result is
     * stored.
     */
    fun findViewCached(viewId: Int): View? = view?.findViewById(viewId)

    override fun onPause() {
        super.onPause()
        // Runs after super.onPause, so the header holder is dismissed every time the fragment
        // leaves the foreground.
        workoutDetailsAdapter?.headerHolder?.onDismiss()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
