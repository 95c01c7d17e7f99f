package com.zalnerix.common.entities.uimodel.training

import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport

/**
 * What the member has ticked in the add or replace list.
 */
data class ElementsSelectedToAddOrReplace(
    val exercisesSelected: ArrayList<ExercisesObjectiveFilterItem> = arrayListOf(),
    val activitiesSelected: ArrayList<Activity> = arrayListOf(),
    val sportsSelected: ArrayList<Sport> = arrayListOf()
)
