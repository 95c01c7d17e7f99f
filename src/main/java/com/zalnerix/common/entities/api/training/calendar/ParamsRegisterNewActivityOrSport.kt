package com.zalnerix.common.entities.api.training.calendar

/**
 * Registers or updates a sport or activity log. A sport is sent with idSport, duration, distance,
 * observation and datePerformed; an activity with idTypeMuscularResistance, seconds, meters,
 * observations and date; an update also carries idExerciseDetail and the id of what it logs.
 * The other fields stay null.
 */
data class ParamsRegisterNewActivityOrSport(
    val idExerciseDetail: Long? = null,
    val idExercise: Int? = null,
    val idActivity: Int? = null,
    val idSport: Int? = null,
    val idTypeMuscularResistance: Int? = null,
    val duration: Int? = null,
    val distance: Int? = null,
    val observation: String? = null,
    val datePerformed: String? = null,
    val seconds: Int? = null,
    val meters: Int? = null,
    val observations: String? = null,
    val date: String? = null
)
