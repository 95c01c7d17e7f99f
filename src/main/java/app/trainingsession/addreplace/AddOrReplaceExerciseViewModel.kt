/*
 * Builds the list of exercises, activities and sports offered for adding or replacing a training
 * element, filtered by a sub-filter id and a search text. Exercises are fetched per muscle group
 * and activities and sports once, each cached in a field so that later filter changes reuse them
 * without another repository call. Fetches run on Dispatchers.IO inside viewModelScope, and the
 * filter step then runs back on the launching context. Each filter pass writes its lists into the
 * shared elementsToAddOrReplace object and posts that same object through elementsResult; a failed
 * fetch or an empty cache posts null instead.
 */
package app.trainingsession.addreplace

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.DialogHelper
import app.common.livedata.SingleLiveEvent
import app.result.Result
import app.repository.training.AddReplaceExerciseRepository
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterList
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.Normalizer

/**
 * Sub-filter value that means no sub-filter restriction, so every item is kept subject only to the
 * search text.
 */
private const val GLOBAL_FILTER_ID = -1

class AddOrReplaceExerciseViewModel(
    val elementsToAddOrReplace: ElementsToAddOrReplace,
    val addOrReplaceExerciseRepository: AddReplaceExerciseRepository
) : ViewModel() {

    /**
     * Muscle group whose exercises are cached in exercisesObjectiveFilter; both are set only after
     * a successful fetch, so a failed fetch leaves the earlier group's pair intact.
     */
    var muscleGroupId: Int? = null
    var exercisesObjectiveFilter: ExercisesObjectiveFilterList? = null
    var activitiesAndSports: GetActivitiesAndSportsCenter? = null
    val elementsResult = SingleLiveEvent<ElementsToAddOrReplace>()
    val replaceSuccess = SingleLiveEvent<Boolean>()

    fun findExercise(muscleGroupId: Int, subFilterId: Int, event: String?) {
        // Fetches only when no group is cached yet or the group changed; otherwise it refilters
        // the cached list, so switching sub-filter within group 4 makes no repository call.
        if (this.muscleGroupId == null || muscleGroupId != this.muscleGroupId) {
            viewModelScope.launch {
                when (val result = withContext(Dispatchers.IO) {
                    addOrReplaceExerciseRepository.getExercisesWithObjectiveFilter(muscleGroupId)
                }) {
                    is Result.Success -> {
                        // The id is stored together with the data so the cache check above stays
                        // in step with what exercisesObjectiveFilter holds.
                        this@AddOrReplaceExerciseViewModel.muscleGroupId = muscleGroupId
                        exercisesObjectiveFilter = result.data
                        filterExercises(subFilterId, event)
                    }
                    else -> {
                        elementsResult.value = null
                    }
                }
            }
        } else {
            filterExercises(subFilterId, event)
        }
    }

    fun findActivitiesAndSports(subFilterId: Int, event: String?) {
        // Activities and sports do not depend on the muscle group, so they are fetched once and
        // then kept for every later call.
        if (activitiesAndSports == null) {
            viewModelScope.launch {
                when(val result = withContext(Dispatchers.IO) {
                    addOrReplaceExerciseRepository.getActivitiesAndSports()
                }) {
                    is Result.Success -> {
                        activitiesAndSports = result.data
                        filterActivitiesAndSports(subFilterId, event)
                    }
                    is Result.Failure -> {
                        elementsResult.value = null
                    }
                }
            }
        } else {
            filterActivitiesAndSports(subFilterId, event)
        }
    }

    fun filterExercises(subFilterId: Int, event: String?) {
        if (exercisesObjectiveFilter == null) {
            elementsResult.value = null
            return
        }
        // A null search text and an empty one both count as no search.
        val isEvent = !event.isNullOrEmpty()
        // Four cases come from the sub-filter and the search text: with subFilterId 3 and event
        // "row", items with idGroupMuscle 3 whose title or muscle group contains "row", ignoring
        // case, are kept; with GLOBAL_FILTER_ID and no text the whole cached list is used.
        val exerciseFile: List<ExercisesObjectiveFilterItem> = if (subFilterId != GLOBAL_FILTER_ID && isEvent) {
            exercisesObjectiveFilter!!.filter { exercise ->
                val idSubfilter = exercise.idGroupMuscle
                    // Only the item text goes through removeDiacritics; the search text is
                    // compared as given.
                    val value1 = with(DialogHelper) { exercise.title.removeDiacritics() }.contains(event!!, true)
                    val value2 = with(DialogHelper) { exercise.groupMuscle.removeDiacritics() }.contains(event!!, true)

                idSubfilter == subFilterId && (value1 || value2)
            }
        } else if (subFilterId == GLOBAL_FILTER_ID && isEvent) {
            exercisesObjectiveFilter!!.filter { exercise ->
                with(DialogHelper) { exercise.title.removeDiacritics() }.contains(event!!, true) || with(DialogHelper) {
                    exercise.groupMuscle.removeDiacritics()
                }.contains(
                    event!!,
                    true
                )
            }
        } else if(subFilterId != GLOBAL_FILTER_ID) {
            exercisesObjectiveFilter!!.filter { exercise ->
                val idSubfilter = exercise.idGroupMuscle
                idSubfilter == subFilterId
            }
        } else {
            exercisesObjectiveFilter!!
        }

        // The shared object is changed in place and posted again, so observers get the same
        // instance each time.
        elementsToAddOrReplace.replaceExerciseList(exerciseFile)
        elementsResult.value = elementsToAddOrReplace
    }

    fun filterActivitiesAndSports(subFilterId: Int, event: String?) {
        if (activitiesAndSports == null) {
            elementsResult.value = null
            return
        }

        val isEvent = !event.isNullOrEmpty()
        val eventNN = event ?: ""

        when {
            subFilterId == GLOBAL_FILTER_ID && isEvent -> {
                elementsToAddOrReplace.replaceActivities(activitiesAndSports!!.activities.filter {
                    it.name.unaccent().contains(
                        eventNN,
                        true
                    )
                })
                elementsToAddOrReplace.replaceSports(activitiesAndSports!!.sports.filter {
                    it.name.unaccent().contains(
                        eventNN,
                        true
                    )
                })
            }
            subFilterId == GLOBAL_FILTER_ID -> {
                // New ArrayList copies keep the stored lists from being the same list objects as
                // those held by elementsToAddOrReplace.
                elementsToAddOrReplace.replaceActivities(ArrayList<Activity>(activitiesAndSports!!.activities))
                elementsToAddOrReplace.replaceSports(ArrayList<Sport>(activitiesAndSports!!.sports))
            }
            // With sub-filter 13 only the sports list is replaced, and with any other non-global
            // id only the activities list, so the other list keeps whatever an earlier pass left
            // in it.
            subFilterId == 13 -> {
                elementsToAddOrReplace.replaceSports(if (isEvent) {
                    activitiesAndSports!!.sports.filter {
                        it.name.unaccent().contains(
                            eventNN,
                            true
                        )
                    }
                } else {
                    ArrayList<Sport>(activitiesAndSports!!.sports)
                })
            }
            else -> {
                elementsToAddOrReplace.replaceActivities(if (isEvent){
                    activitiesAndSports!!.activities.filter {
                        it.name.unaccent().contains(eventNN, true)
                    }
                } else {
                    ArrayList<Activity>(activitiesAndSports!!.activities)
                })
            }
        }

        elementsResult.value = elementsToAddOrReplace
    }
}

// Decomposes accented characters and drops the combining marks
private fun String.unaccent(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
