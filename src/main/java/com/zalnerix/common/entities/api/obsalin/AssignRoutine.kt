/*
 * Token, user id and workout id for assigning a routine.
 */
package com.zalnerix.common.entities.api.obsalin

data class AssignRoutine(
    val token: String,
    val userId: Int,
    val workoutId: Int
)
