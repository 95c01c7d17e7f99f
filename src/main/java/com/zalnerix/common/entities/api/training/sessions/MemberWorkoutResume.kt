/*
 * The workout goal with its image, and counts of validated and total sessions.
 */
package com.zalnerix.common.entities.api.training.sessions

data class MemberWorkoutResume(
    val goal: String?,
    val urlImageGoal: String?,
    val countValidatedSessions: Int,
    val countTotalSessions: Int
)
