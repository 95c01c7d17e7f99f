/*
 * Shows a list of activities or sports for a calendar entry and moves to a details screen when one
 * is picked. Navigation arguments carry a sub-filter id and a time. onViewCreated writes that id
 * and a matching label into the view model's filter state, and onResume asks the add-or-replace
 * view model to load matching items, whose results reach elementsObserver. As a
 * TrainingFilterListener, the fragment reloads when the filter text changes and enables the
 * register button from the current selection. When an item is picked, it builds a
 * RegisterInCalendarDetailsData that navegateToDetails packs into a bundle for the details
 * destination.
 */
package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.adapters.AddOrReplaceAdapter
import app.calendar.exercise.RegisterActivityInCalendarViewModel
import app.calendar.nav.ActivitiesAndSportsObserver
import app.calendar.nav.CalendarResultObserver
import app.calendar.nav.RegisterActivityLogsInCalendarArgs
import app.calendar.nav.RegisterLogsClickListener2
import app.training.listeners.TrainingFilterListener
import app.trainingsession.addreplace.AddOrReplaceExerciseViewModel
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.Serializable

class RegisterActivityLogsInCalendarFragment : Fragment(), TrainingFilterListener {

    /**
     * Set in onViewCreated; the selection callbacks throw UninitializedPropertyAccessException if
     * they run before any view has been created.
     */
    lateinit var navController: NavController
    /**
     * The object sportViewModel holds, so the filter values written in onViewCreated land in it
     * also after the fragment is recreated around a view model that outlived it.
     */
    val elementsToAddOrReplace: ElementsToAddOrReplace
        get() = sportViewModel.elementsToAddOrReplace
    /**
     * Koin uses this fresh ElementsToAddOrReplace only when the view model is first created; a
     * retained view model keeps the object it already holds.
     */
    val sportViewModel: AddOrReplaceExerciseViewModel by viewModel {
        parametersOf(ElementsToAddOrReplace())
    }
    val logViewModel: RegisterActivityInCalendarViewModel by viewModel()
    var adapter: AddOrReplaceAdapter? = null
    val navArgs: RegisterActivityLogsInCalendarArgs by navArgs()
    /**
     * Both observers are created once per fragment instance, so the same objects are registered
     * again each time the view is recreated; see onDestroyView.
     */
    val elementsObserver = ActivitiesAndSportsObserver(this)
    val stateObserver = CalendarResultObserver(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_register_sport_activity_in_calendar,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        adapter = null
        // Declares that the list's size does not depend on its contents, so RecyclerView can skip
        // a full relayout when items change.
        view.findViewById<RecyclerView>(R.id.recycler_sport_activity_in_calendar).setHasFixedSize(
            true
        )
        val layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView>(R.id.recycler_sport_activity_in_calendar)
            .layoutManager = layoutManager
        // Copies the requested sub-filter into the shared filter state, which onFiltersApplied
        // reads later to decide whether the button is enabled.
        elementsToAddOrReplace.filterExerciseControl.subFilterId = navArgs.subFilterId
        // A subFilterId of 13 stores the txt_filter_sport label; any other id, such as 0, stores
        // the sport center classes label.
        elementsToAddOrReplace.filterExerciseControl.txtSubFilter =
            if (navArgs.subFilterId == 13) {
                getString(R.string.txt_filter_sport)
            } else {
                getString(R.string.txt_sport_center_classes)
            }
        // Tied to viewLifecycleOwner, so results that arrive after the view is destroyed are not
        // delivered to this view.
        sportViewModel.elementsResult.observe(viewLifecycleOwner, elementsObserver)
        logViewModel.registerStatus.observe(viewLifecycleOwner, stateObserver)
        val btnRegister = view.findViewById<Button>(R.id.btn_register_in_calendar)
        btnRegister.setOnClickListener(RegisterLogsClickListener2(this))
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume with null as the text, unlike onFilterUpdated, which passes the
        // typed text.
        sportViewModel.findActivitiesAndSports(navArgs.subFilterId, null)
    }

    override fun onDestroyView() {
        // LiveData refuses the same observer under a different lifecycle owner. The next
        // onViewCreated adds these same objects with a new viewLifecycleOwner, so they must be
        // removed here first.
        sportViewModel.elementsResult.removeObserver(elementsObserver)
        logViewModel.registerStatus.removeObserver(stateObserver)
        super.onDestroyView()
    }

    /**
     * Only activitySelected is passed, so sportSelected keeps its default; the sub-filter id and
     * time come straight from the navigation arguments.
     */
    override fun onActivitySelected(activity: Activity) {
        navController.navegateToDetails(
            RegisterInCalendarDetailsData(
                selectedSubFilterId = navArgs.subFilterId,
                activitySelected = activity,
                timeInMillis = navArgs.timeInMillis
            )
        )
    }

    override fun onSportSelected(sport: Sport) {
        navController.navegateToDetails(
            RegisterInCalendarDetailsData(
                selectedSubFilterId = navArgs.subFilterId,
                sportSelected = sport,
                timeInMillis = navArgs.timeInMillis
            )
        )
    }

    /**
     * filterId is ignored; the reload uses the sub-filter id given here rather than the one from
     * the navigation arguments.
     */
    override fun onFilterUpdated(filterId: Int, subFilterId: Int, text: String) {
        sportViewModel.findActivitiesAndSports(subFilterId, text)
    }

    override fun onFiltersApplied() {
        val btnRegister = requireView().findViewById<Button>(R.id.btn_register_in_calendar)
        // With subFilterId 13, the button is enabled only when at least one sport is selected, and
        // with 0 only when at least one activity is. Any other id, say 5, leaves it disabled.
        // requireView throws if the view does not exist.
        btnRegister.isEnabled =
            when (elementsToAddOrReplace.filterExerciseControl.subFilterId) {
                13 -> elementsToAddOrReplace.elementsSelectedToAddOrReplace.sportsSelected.isNotEmpty()
                0 -> elementsToAddOrReplace.elementsSelectedToAddOrReplace.activitiesSelected.isNotEmpty()
                else -> false
            }
        // Refreshes rows from position 1 onward; when no adapter is set, the safe call skips the
        // whole statement, its arguments included.
        adapter?.notifyItemRangeChanged(1, adapter?.itemCount!!)
    }

    override fun onFilterReset() {
        // Closes the whole host activity rather than popping back to the previous destination.
        activity?.finish()
    }

    override fun onFilterItemSelected(exercise: ExercisesObjectiveFilterItem) {
        /*NOT USED*/
    }

    /**
     * Stores the details under the key "data", using putParcelable or putSerializable depending on
     * which interface RegisterInCalendarDetailsData implements; the check is on the class, so
     * every call takes the same branch.
     */
    private fun NavController.navegateToDetails(details: RegisterInCalendarDetailsData) {
        // Only navigates when the action is reachable from the current destination
        if (currentDestination?.getAction(R.id.action_to_register_logs_in_calendar_details_fragment) != null) {
            val bundle = Bundle()
            if (Parcelable::class.java.isAssignableFrom(RegisterInCalendarDetailsData::class.java)) {
                bundle.putParcelable("data", details as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(RegisterInCalendarDetailsData::class.java)) {
                    // Reached only when the class implements neither interface, and thrown before
                    // any navigation happens.
                    throw UnsupportedOperationException(
                        RegisterInCalendarDetailsData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                bundle.putSerializable("data", details as Serializable)
            }
            // Passing null NavOptions leaves the action's own options from the navigation graph in
            // effect.
            navigate(
                R.id.action_to_register_logs_in_calendar_details_fragment,
                bundle,
                null
            )
        }
    }

    /**
     * Searches the current view on every call and returns null before onCreateView or after the
     * view is destroyed.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
