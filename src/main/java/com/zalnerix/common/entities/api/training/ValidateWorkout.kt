package com.zalnerix.common.entities.api.training

/**
 * Validating one exercise sends idExercise and validate; finishing a workout sends
 * idExerciseDetail and completed for each exercise.
 */
data class ValidateWorkout(
    val idExercise: Long? = null,
    val validate: Boolean? = null,
    val idExerciseDetail: Long? = null,
    val completed: Boolean? = null
)
