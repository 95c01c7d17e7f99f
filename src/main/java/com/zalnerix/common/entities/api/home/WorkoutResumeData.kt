/*
 * A workout summary; its texts and image URLs may be null, while the session counts and other
 * figures are Ints.
 */
package com.zalnerix.common.entities.api.home

data class WorkoutResumeData(
    val nameWorkout: String?,
    val goal: String?,
    val urlImageGoal: String?,
    val urlImageGoalBackground: String?,
    val countValidatedSessions: Int,
    val countTotalSessions: Int,
    val ratioCompleted: Int,
    val const: Int,
    val smReals: Int,
    val extra: Int
)
