package com.zalnerix.common.entities.api.training.sessions

/**
 * sessionState 0 is a finished session.
 */
data class MemberWorkoutSession(
    val numberSession: Int,
    val numberSessionWeek: Int,
    val numberSessionDay: Int,
    val sessionState: Int
)
