package com.zalnerix.common.entities.api.training

import java.io.Serializable

/**
 * A session of a workout with the exercises of its three parts. Calendar logs that belong to no
 * workout have idWorkoutHeader -1. Serializable, as it is a navigation argument.
 */
data class Session(
    val idWorkoutHeader: Int,
    val numberSession: Int,
    val numberSessionWeek: Int,
    val numberSessionDay: Int,
    val dateCompleted: String,
    val sessionState: Int,
    val warmUpPart: ArrayList<Exercise>,
    val mainPart: ArrayList<Exercise>,
    val calmDownPart: ArrayList<Exercise>
) : Serializable
