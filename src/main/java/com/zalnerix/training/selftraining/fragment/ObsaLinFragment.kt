/*
 * Shows the template list and asks the injected ObsaLinViewModel for workouts once the view
 * exists. Two observers are registered on its modelData and templatesData for the view's lifetime
 * and removed in onDestroyView. As the adapter's delegate, it navigates to the session list with
 * the chosen template id. It also applies objective filters after a short delay on the main thread
 * and passes filter dismissal to the activity's back handling.
 */
package com.zalnerix.training.selftraining.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.training.adapter.ObsaLinAdapter
import app.training.adapter.ObsaLinDelegate
import app.obsalin.callbacks.FilterApplyRunnable
import app.obsalin.callbacks.FiltersObserver
import app.obsalin.callbacks.TrainingModelObserver
import app.obsalin.viewmodel.ObsaLinViewModel
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.obsalin.Template
import org.koin.androidx.viewmodel.ext.android.viewModel

class ObsaLinFragment : Fragment(), ObsaLinDelegate {

    @JvmField
    var obsaLinAdapter: ObsaLinAdapter? = null
    private lateinit var navController: NavController
    val obsaLinViewModel: ObsaLinViewModel by viewModel()

    /**
     * Each observer is created once per fragment instance, so the same object can be passed to
     * removeObserver later.
     */
    private val modelObserver = TrainingModelObserver(this)

    private val templatesObserver = FiltersObserver(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_self_training, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        requireView().findViewById<RecyclerView>(R.id.recycler_self_training).apply {
            setHasFixedSize(true)
        }

        obsaLinViewModel.modelData.observe(viewLifecycleOwner, modelObserver)

        obsaLinViewModel.templatesData.observe(viewLifecycleOwner, templatesObserver)
        // The request is made after both observers are attached, and every view creation issues a
        // new one.
        obsaLinViewModel.requestGetListWorkouts()
    }

    override fun onTemplateSelected(template: Template) {
        val destId = R.id.action_to_self_training_list_sessions
        // Navigates only when the current destination owns this action, so a repeated tap after
        // navigation has already happened is ignored.
        if (navController.currentDestination?.getAction(destId) != null) {
            // The template id goes under idWorkoutHeader, the name ObsaLinSessionListFragment
            // reads from its navigation arguments.
            navController.navigate(
                destId,
                bundleOf("idWorkoutHeader" to template.id)
            )
        }
    }

    override fun onObjectiveFiltered(objectiveId: Int, healthScoreType: String) {
        // The filter runs 200 ms later on the main looper. Each call posts its own runnable, so
        // two quick selections both apply, in the order they were made.
        val delayTime: Long = 200
        val filterRunnable = FilterApplyRunnable(objectiveId, healthScoreType, this)
        val handler = Handler(Looper.getMainLooper())

        handler.postDelayed(filterRunnable, delayTime)
    }

    /**
     * Dismissing the filter goes to the activity's back handling, and nothing happens when the
     * host is not a ComponentActivity.
     */
    override fun onFilterDismissed() {
        (activity as? ComponentActivity)?.onBackPressed()
    }

    override fun onDestroyView() {
        // Removes the same instances registered in onViewCreated before the view is destroyed.
        obsaLinViewModel.modelData.removeObserver(modelObserver)

        obsaLinViewModel.templatesData.removeObserver(templatesObserver)

        super.onDestroyView()
    }

    /**
     * Looks up the view on every call and returns null when the fragment has no view.
     */
    fun findViewCached(viewId: Int): View? = view?.findViewById(viewId)

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
