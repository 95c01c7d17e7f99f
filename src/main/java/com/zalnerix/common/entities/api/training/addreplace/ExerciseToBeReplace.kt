/*
 * The exercise being swapped, with its old activity and sport ids and its order.
 */
package com.zalnerix.common.entities.api.training.addreplace

data class ExerciseToBeReplace(
    val idExerciseDetail: Long,
    val idExercise: Int?,
    val idActivity: Int?,
    val idSport: Int?,
    val idActivityOld: Int,
    val idSportOld: Int,
    val order: Int
)
