package com.zalnerix.common.entities.uimodel.training

import com.zalnerix.common.entities.api.training.Exercise
import java.io.Serializable

/**
 * Navigation argument of the exercise details: the workout id, the session title and the exercise.
 */
data class ObsaLinExerciseDetailsInfo(
    val id: Int,
    val title: String,
    val exercise: Exercise
) : Serializable
