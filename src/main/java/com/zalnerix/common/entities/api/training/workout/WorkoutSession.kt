/*
 * A workout's sessions with its goal text, description and optional background images.
 */
package com.zalnerix.common.entities.api.training.workout

import com.zalnerix.common.entities.api.training.Session

data class WorkoutSession(
    val sessions: List<Session>,
    val objetive: String,
    val objetiveDescription: String,
    val imageGoalBackground: String?,
    val urlImageGoalBackground: String?
)
