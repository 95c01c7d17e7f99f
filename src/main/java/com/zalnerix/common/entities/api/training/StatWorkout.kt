/*
 * Locates a workout by header, week and day for the validate request.
 */
package com.zalnerix.common.entities.api.training

data class StatWorkout(
    val numberDay: Int,
    val numberWeek: Int,
    val idWorkoutHeader: Int
)
