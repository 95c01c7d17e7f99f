package com.zalnerix.common.entities.api.training.calendar

import com.zalnerix.common.entities.api.training.workout.WorkoutSession

/**
 * datesWithInformation holds the dates ("yyyy-MM-dd...") that have any log.
 */
data class WorkoutsCalendar(
    val datesWithInformation: ArrayList<String>,
    val workouts: List<WorkoutSession>
)
