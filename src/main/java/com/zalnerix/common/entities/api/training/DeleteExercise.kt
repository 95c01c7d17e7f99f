/*
 * Locates one exercise detail within a workout part, week and day.
 */
package com.zalnerix.common.entities.api.training

data class DeleteExercise(
    val exerciseDetailId: Long,
    val workoutHeaderId: Int,
    val partWorkoutId: Int,
    val numberInWeek: Int,
    val numberDay: Int
)
