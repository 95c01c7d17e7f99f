package com.zalnerix.common.entities.uimodel.training

import com.zalnerix.common.entities.api.training.Exercise
import java.io.Serializable

/**
 * Navigation argument of the exercise list: the session title, its images and every exercise of
 * its warm up, main and calm down parts. The list screen reads the same values as id, session,
 * urlImage, urlImageBackground and listExercise.
 */
data class ObsaLinWorkoutInfo(
    val idWorkout: Int,
    val goalText: String,
    val titleWorkout: String,
    val imagePathWorkout: String?,
    val exercises: ArrayList<Exercise>,
    val urlImageGoalBackground: String?
) : Serializable {
    val id: Int
        get() = idWorkout

    val session: String
        get() = titleWorkout

    val urlImage: String?
        get() = imagePathWorkout

    val urlImageBackground: String?
        get() = urlImageGoalBackground

    val listExercise: ArrayList<Exercise>
        get() = exercises
}
