package com.zalnerix.common.entities.api.training.addreplace

/**
 * An element added to a session. A strength exercise, sport or activity added from the list
 * fills exerciseId, sportSessionId or customActivityId with sessionEntityId, weekNumber and
 * dayNumber; a sport or activity logged with its values fills idSport or idActivity with the
 * workout position, distance, duration and notes. The other fields stay null.
 */
data class AddExercise(
    val exerciseId: Int? = null,
    val sportSessionId: Int? = null,
    val customActivityId: Int? = null,
    val sessionEntityId: Int? = null,
    val weekNumber: Int? = null,
    val dayNumber: Int? = null,
    val idSport: Int? = null,
    val idActivity: Int? = null,
    val idWorkoutHeader: Int? = null,
    val numberDay: Int? = null,
    val numberWeek: Int? = null,
    val distance: Int? = null,
    val duration: Int? = null,
    val notes: String? = null
)
