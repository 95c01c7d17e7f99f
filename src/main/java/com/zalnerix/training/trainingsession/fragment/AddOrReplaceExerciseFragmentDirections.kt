/*
 * Holds no state and cannot be instantiated: each factory only wraps its three arguments in the
 * matching NavDirections class. The destination and the bundle keys come from that class. The
 * action number is passed through untouched, so callers decide what it means to the detail screen.
 */
package com.zalnerix.training.trainingsession.fragment

import androidx.navigation.NavDirections
import app.training.addreplace.listeners.ActionToAddOrReplaceActivityDetail
import app.training.addreplace.listeners.ActionToAddOrReplaceExerciseDetail
import app.training.addreplace.listeners.ActionToAddOrReplaceSportDetail
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData

/**
 * The actions of AddOrReplaceExerciseFragment in nav_add_or_replace_exercise, to the detail of the
 * chosen exercise, activity or sport.
 */
class AddOrReplaceExerciseFragmentDirections private constructor() {
    companion object {
        /**
         * Wraps the chosen exercise, with the basic data of the session it goes into, for the
         * exercise detail.
         */
        fun actionToAddOrReplaceExerciseDetail(
            action: Int,
            basicData: AddOrReplaceBasicData,
            newExercise: ExercisesObjectiveFilterItem
        ): NavDirections = ActionToAddOrReplaceExerciseDetail(action, basicData, newExercise)

        /**
         * Same as for an exercise, but carrying the chosen activity to the activity detail.
         */
        fun actionToAddOrReplaceActivityDetail(
            action: Int,
            basicData: AddOrReplaceBasicData,
            newActivity: Activity
        ): NavDirections = ActionToAddOrReplaceActivityDetail(action, basicData, newActivity)

        /**
         * Same as for an exercise, but carrying the chosen sport to the sport detail.
         */
        fun actionToAddOrReplaceSportDetail(
            action: Int,
            basicData: AddOrReplaceBasicData,
            newSport: Sport
        ): NavDirections = ActionToAddOrReplaceSportDetail(action, basicData, newSport)
    }
}
