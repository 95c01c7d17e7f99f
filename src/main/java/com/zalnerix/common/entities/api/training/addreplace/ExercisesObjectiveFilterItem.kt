package com.zalnerix.common.entities.api.training.addreplace

import java.io.Serializable

data class ExercisesObjectiveFilterItem(
    val id: Int,
    val title: String,
    val image: Image,
    val idTypeWorkout: Int,
    val idGroupMuscle: Int,
    val groupMuscle: String
) : Serializable {

    data class Image(
        val url: String?
    ) : Serializable
}
