/*
 * Lets the user pick exercises, or activities and sports, to add to a session or to replace an
 * existing exercise. The path depends on args.action: 0 means add, and any other value means
 * replace. When the view is created, the fragment registers the view model observers and prepares
 * the list. It then runs one query based on filterExerciseControl, which add mode reuses from the
 * view model and replace mode rebuilds from the exercise's idTypeWorkout. TrainingFilterListener
 * callbacks rewrite that filter state, clear stale selections and run the query again, and
 * onFiltersApplied enables the button from the current selection. Tapping an item navigates to a
 * detail screen and passes action and basicData along.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import com.zalnerix.common.utils.LinearLayoutManagerWrapper
import app.training.listeners.TrainingFilterListener
import app.training.adapter2.ExerciseListAdapter
import app.training.adapter2.SectionsAdapter
import app.trainingsession.addreplace.AddOrReplaceExerciseViewModel
import app.training.addreplace.listeners.AddOrReplaceExerciseFragmentArgs
import app.training.addreplace.listeners.ExerciseListObserver
import app.training.addreplace.listeners.ExerciseResultObserver
import app.training.addreplace.listeners.ExerciseSaveClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AddOrReplaceExerciseFragment : Fragment(), TrainingFilterListener {

    /**
     * action 0 selects add mode and any other value selects replace mode; only onFiltersApplied
     * tests for 1 specifically.
     */
    val args by navArgs<AddOrReplaceExerciseFragmentArgs>()
    val viewModel: AddOrReplaceExerciseViewModel by viewModel {
        parametersOf(ElementsToAddOrReplace())
    }
    /**
     * The object the view model holds, also after the fragment is recreated around a view model
     * that outlived it.
     */
    val elementsToAddOrReplace: ElementsToAddOrReplace
        get() = viewModel.elementsToAddOrReplace

    /**
     * These three are built once per fragment instance, so the same objects are registered again
     * each time the view is recreated and removed in onDestroyView.
     */
    val exerciseListObserver = ExerciseListObserver(this)
    val saveClickListener = ExerciseSaveClickListener(this)
    val resultObserver = ExerciseResultObserver(this)

    /**
     * Only read through a safe call in onFiltersApplied, so while it is null the row refresh there
     * is skipped.
     */
    @JvmField
    var sectionsAdapter: SectionsAdapter? = null
    @JvmField
    var exercisesAdapter: ExerciseListAdapter? = null
    /**
     * Assigned in onViewCreated; any navigation callback that arrives before then throws because
     * the property is still uninitialised.
     */
    lateinit var navController: NavController

    companion object {
        /**
         * Fallback when the replaced exercise or its idTypeWorkout is null; 0 is also the filter
         * type and sub-filter id used for activities and sports.
         */
        const val DEFAULT_VALUE = 0
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        // Bound to viewLifecycleOwner, so results stop reaching the observers while no view
        // exists.
        viewModel.elementsResult.observe(viewLifecycleOwner, exerciseListObserver)
        viewModel.replaceSuccess.observe(viewLifecycleOwner, resultObserver)

        //SETUP RECYCLER
        requireView().findViewById<RecyclerView>(R.id.recycler_add_replace_exercise).apply {
            setHasFixedSize(true)
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_add_replace_exercise).run {
            layoutManager = LinearLayoutManagerWrapper(requireContext(), RecyclerView.VERTICAL, false)
        }
        requireView().findViewById<Button>(R.id.btn_add_or_replace).setOnClickListener(saveClickListener)
        // In add mode the stored filter picks the query: filterType 0 searches activities and
        // sports, and any other type searches exercises with that type.
        if (args.action == 0) {
            requireView().findViewById<Button>(R.id.btn_add_or_replace).text = getString(R.string.btn_txt_add_selected)
            if (elementsToAddOrReplace.filterExerciseControl.filterType == 0) {
                viewModel.findActivitiesAndSports(
                    elementsToAddOrReplace.filterExerciseControl.subFilterId,
                    elementsToAddOrReplace.filterExerciseControl.filterText
                )
            } else {
                viewModel.findExercise(
                    elementsToAddOrReplace.filterExerciseControl.filterType,
                    elementsToAddOrReplace.filterExerciseControl.subFilterId,
                    elementsToAddOrReplace.filterExerciseControl.filterText
                )
            }
        } else {
            // In replace mode the filter is rebuilt from the exercise on every view creation;
            // filterText is the only field kept from earlier state.
            val idTypeWorkout = args.basicData.exercise?.idTypeWorkout ?: DEFAULT_VALUE
            requireView().findViewById<Button>(R.id.btn_add_or_replace).text = getString(R.string.btn_txt_replace)
            // For example, idTypeWorkout 6 gives filterType 6 and subFilterId equal to
            // idGroupMuscle, or -1 if absent, before findExercise(6, …) runs. A value of 13 gives
            // filterType 0 and subFilterId 13, and any other value, such as 9, gives filterType 0
            // and subFilterId 0.
            if (idTypeWorkout in 5..7) {
                elementsToAddOrReplace.filterExerciseControl.filterType = idTypeWorkout
                elementsToAddOrReplace.filterExerciseControl.subFilterId = args.basicData.exercise?.idGroupMuscle ?: -1
                viewModel.findExercise(
                    elementsToAddOrReplace.filterExerciseControl.filterType,
                    elementsToAddOrReplace.filterExerciseControl.subFilterId,
                    elementsToAddOrReplace.filterExerciseControl.filterText
                )
            } else {
                elementsToAddOrReplace.filterExerciseControl.filterType = 0
                if (idTypeWorkout == 13) {
                    elementsToAddOrReplace.filterExerciseControl.txtSubFilter = getString(R.string.txt_filter_sport)
                    elementsToAddOrReplace.filterExerciseControl.subFilterId = 13
                } else {
                    elementsToAddOrReplace.filterExerciseControl.txtSubFilter = getString(R.string.txt_sport_center_classes)
                    elementsToAddOrReplace.filterExerciseControl.subFilterId = DEFAULT_VALUE
                }
                // The subFilterId set just above is passed here, so the query matches the stored
                // sub-filter and label.
                viewModel.findActivitiesAndSports(
                    elementsToAddOrReplace.filterExerciseControl.subFilterId,
                    elementsToAddOrReplace.filterExerciseControl.filterText
                )
            }
        }
    }

    // region ExerciseCallBackNavigation --------------------------------------------------------------------
    override fun onFilterItemSelected(exercise: ExercisesObjectiveFilterItem) {
        val controller = navController
        // The direction carries action and basicData, so the detail screen can tell add from
        // replace. The guard stops a second tap from throwing once the detail screen is already
        // the current destination, because that destination lacks this action.
        val direction = AddOrReplaceExerciseFragmentDirections.actionToAddOrReplaceExerciseDetail(
            args.action,
            args.basicData,
            exercise
        )
        // Navigate only if the current destination still offers this action
        if (controller.currentDestination?.getAction(R.id.action_to_add_or_replace_exercise_detail) != null) {
            controller.navigate(direction)
        }
    }

    override fun onActivitySelected(activity: Activity) {
        val controller = navController
        // Same pattern as onFilterItemSelected, but it passes the chosen activity to the activity
        // detail destination.
        val direction = AddOrReplaceExerciseFragmentDirections.actionToAddOrReplaceActivityDetail(
            args.action,
            args.basicData,
            activity
        )
        if (controller.currentDestination?.getAction(R.id.action_to_add_or_replace_activity_detail) != null) {
            controller.navigate(direction)
        }
    }

    override fun onSportSelected(sport: Sport) {
        val controller = navController
        // Same pattern as onFilterItemSelected, but it passes the chosen sport to the sport detail
        // destination.
        val direction = AddOrReplaceExerciseFragmentDirections.actionToAddOrReplaceSportDetail(
            args.action,
            args.basicData,
            sport
        )
        if (controller.currentDestination?.getAction(R.id.action_to_add_or_replace_sport_detail) != null) {
            controller.navigate(direction)
        }
    }


    //region CallbackViews -------------------------------------------------------------
    fun getCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * The visibility checks make repeated calls leave the list and button alone, so their
     * animations play only the first time each becomes visible.
     */
    fun showContent() {
        requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.GONE
        if(requireView().findViewById<RecyclerView>(R.id.recycler_add_replace_exercise).visibility != View.VISIBLE){
            requireView().findViewById<RecyclerView>(R.id.recycler_add_replace_exercise).run {
                startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_fade_in))
                visibility = View.VISIBLE
            }
        }

        if(requireView().findViewById<FrameLayout>(R.id.layout_button_add_or_replace).visibility!= View.VISIBLE){
            requireView().findViewById<FrameLayout>(R.id.layout_button_add_or_replace).run {
                startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_bottom_up))
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Filter ids 5, 6 and 7 switch to an exercise query; 0 and 13 both store filterType 0 and
     * query activities and sports; any other id is ignored. Selections of the re-queried kind are
     * cleared because they refer to the previous results. For example, onFilterUpdated(13, 13, "")
     * clears both lists and calls findActivitiesAndSports(13, "").
     */
    override fun onFilterUpdated(filterId: Int, filterParent: Int, filterText: String) {
        if (filterId == 5 || filterId == 7 ||
            filterId == 6
        ) {
            elementsToAddOrReplace.filterExerciseControl.filterType = filterId
            elementsToAddOrReplace.elementsSelectedToAddOrReplace.exercisesSelected.clear()
            viewModel.findExercise(filterId, filterParent, filterText)
        } else if (filterId == 0 || filterId == 13) {
            elementsToAddOrReplace.elementsSelectedToAddOrReplace.sportsSelected.clear()
            elementsToAddOrReplace.elementsSelectedToAddOrReplace.activitiesSelected.clear()
            elementsToAddOrReplace.filterExerciseControl.filterType = 0
            viewModel.findActivitiesAndSports(filterParent, filterText)
        }
    }

    /**
     * Resetting the filter leaves this screen through the activity's back handling.
     */
    override fun onFilterReset() {
        activity?.onBackPressed()
    }

    /**
     * The button is enabled only when the selection list that matches the filter is non-empty. For
     * activities and sports, subFilterId -1 accepts either list, 13 accepts sports only, and any
     * other value accepts activities only. For example, filterType 0, subFilterId 13, one activity
     * and no sport gives a disabled button.
     */
    override fun onFiltersApplied() {
        requireView().findViewById<Button>(R.id.btn_add_or_replace).isEnabled =
            if (elementsToAddOrReplace.filterExerciseControl.filterType == 5 ||
                elementsToAddOrReplace.filterExerciseControl.filterType == 7 ||
                elementsToAddOrReplace.filterExerciseControl.filterType == 6
            ) {
                elementsToAddOrReplace.elementsSelectedToAddOrReplace.exercisesSelected.isNotEmpty()
            } else if (elementsToAddOrReplace.filterExerciseControl.filterType == 0 ||
                elementsToAddOrReplace.filterExerciseControl.filterType == 13
            ) {
                if (elementsToAddOrReplace.filterExerciseControl.subFilterId == -1) {
                    elementsToAddOrReplace.elementsSelectedToAddOrReplace.activitiesSelected.isNotEmpty()
                            || elementsToAddOrReplace.elementsSelectedToAddOrReplace.sportsSelected.isNotEmpty()
                } else if (elementsToAddOrReplace.filterExerciseControl.subFilterId == 13) {
                    elementsToAddOrReplace.elementsSelectedToAddOrReplace.sportsSelected.isNotEmpty()
                } else {
                    elementsToAddOrReplace.elementsSelectedToAddOrReplace.activitiesSelected.isNotEmpty()
                }
            } else {
                false
            }

        // In replace mode, rows from position 1 onward are redrawn after filters are applied.
        if (args.action == 1) {
            sectionsAdapter?.let { it.notifyItemRangeChanged(1, it.itemCount) }
        }
    }

    //endregion -------------------------------------------------------------
    //endregion -------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_add_or_replace_exercise, container, false)
    }


    /**
     * Detaches the observers added in onViewCreated before the view is torn down.
     */
    override fun onDestroyView() {
        viewModel.elementsResult.removeObserver(exerciseListObserver)
        viewModel.replaceSuccess.removeObserver(resultObserver)
        super.onDestroyView()
    }
}
