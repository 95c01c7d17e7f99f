/*
 * Holds the add or replace screens' state in one object whose filter and selection parts are never
 * reassigned, so every holder of it sees their edits.
 */
package com.zalnerix.common.entities.uimodel.training

import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.api.training.addreplace.Sport

/**
 * The state of the add or replace list, shared by its screens: the filter, the elements shown
 * (already filtered) and the ones selected. The replace functions swap the shown lists in place.
 */
data class ElementsToAddOrReplace(
    val filterExerciseControl: FilterExerciseControl = FilterExerciseControl(),
    var activitiesAndSports: GetActivitiesAndSportsCenter =
        GetActivitiesAndSportsCenter(arrayListOf(), arrayListOf()),
    val exerciseList: ArrayList<ExercisesObjectiveFilterItem> = arrayListOf(),
    val elementsSelectedToAddOrReplace: ElementsSelectedToAddOrReplace =
        ElementsSelectedToAddOrReplace()
) {
    fun replaceActivities(activities: List<Activity>) {
        // Builds a new GetActivitiesAndSportsCenter with a fresh list and keeps its sports, so a
        // caller still holding the old object or list sees no change; replaceSports works the same
        // way for sports.
        activitiesAndSports = activitiesAndSports.copy(activities = ArrayList(activities))
    }

    fun replaceSports(sports: List<Sport>) {
        activitiesAndSports = activitiesAndSports.copy(sports = ArrayList(sports))
    }

    fun replaceExerciseList(exercises: List<ExercisesObjectiveFilterItem>) {
        // Keeps the same ArrayList instance, so its holders see the change; passing exerciseList
        // itself would leave it empty, as clear runs first.
        exerciseList.clear()
        exerciseList.addAll(exercises)
    }
}
