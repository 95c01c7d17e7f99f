/*
 * Identifies the workout session to cancel by header, member and number.
 */
package com.zalnerix.common.entities.api.training

data class CancelWorkout(
    val idWorkoutHeader: Long,
    val idMember: Int,
    val numberWorkout: Int
)
