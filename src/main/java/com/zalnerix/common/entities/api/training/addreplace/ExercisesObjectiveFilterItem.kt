/*
 * An exercise from the filtered list, Serializable together with its nested Image. The optional
 * fields have defaults, so an item can be built from fewer values.
 */
package com.zalnerix.common.entities.api.training.addreplace

import java.io.Serializable

data class ExercisesObjectiveFilterItem(
    val id: Int,
    val title: String,
    val image: Image,
    val idTypeWorkout: Int,
    val idGroupMuscle: Int,
    val groupMuscle: String,
    val groupMuscleSet: String? = null,
    val idTypeObjetive: Int = 0,
    val description: String? = null,
    val urlVideo: String? = null,
    val urlVideoCustom: String? = null
) : Serializable {

    data class Image(
        val url: String?
    ) : Serializable
}
