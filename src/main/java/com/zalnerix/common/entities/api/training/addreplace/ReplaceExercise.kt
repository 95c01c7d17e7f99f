package com.zalnerix.common.entities.api.training.addreplace

/**
 * action 1 replaces exerciseToBeReplace in the session idWorkoutDetail.
 */
data class ReplaceExercise(
    val isEmpty: Boolean,
    val idWorkoutDetail: Int,
    val exerciseToBeReplace: ExerciseToBeReplace,
    val action: Int,
    val exerciseToBeAdded: ExerciseToBeReplace? = null
)
