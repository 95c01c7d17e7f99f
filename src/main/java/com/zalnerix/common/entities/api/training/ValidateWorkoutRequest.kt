/*
 * Sends the validated exercises with a finish flag, optional stats and a qualification.
 */
package com.zalnerix.common.entities.api.training

data class ValidateWorkoutRequest(
    val isFinish: Boolean,
    val exercisesList: ArrayList<ValidateWorkout>,
    val statsWorkout: StatWorkout? = null,
    val qualification: Int
)
