/*
 * Describes one exercise detail of a session. Ids locate it by workout header, part, week and day,
 * and the optional id names the exercise, activity or sport it refers to. It also holds media
 * urls, circuit and serie settings, measured values and completion state. As a data class with var
 * fields, its equality and hashCode change when those fields change, so an instance kept in a hash
 * set or used as a map key is not found again after an edit in place.
 */
package com.zalnerix.common.entities.api.training

import java.io.Serializable

/**
 * One exercise of a workout session. idTypeWorkout 5 to 7 are strength exercises with series,
 * 13 is a sport, the rest are activities. A validated exercise has dateValidation, a cancelled one
 * dateCancelation; the status fields are var because the screens update them in place.
 * Serializable, as it is a navigation argument.
 */
data class Exercise(
    val idExerciseDetail: Long,
    val idWorkoutHeader: Int,
    val idPartWorkout: Int,
    val idTypeWorkout: Int,
    val numberDay: Int,
    val numberWeek: Int,
    val idExercise: Int?,
    val idActivity: Int?,
    val idSport: Int?,
    val exercise: String,
    val exerciseDescription: String?,
    val idGroupMuscle: Int,
    val groupMuscle: String?,
    val groupMuscleSet: String?,
    var execution: String,
    val colorExecution: String,
    val urlExercise: String?,
    val urlExerciseImageAlternative: String?,
    val urlExerciseVideo: String?,
    val urlExerciseVideoAlternative: String?,
    val platform: Int,
    val roomMachineInfo: List<RoomMachineInfo>,
    val isCircuit: Boolean,
    val idCircuit: Int,
    val circuitLaps: Int,
    val numberSerie: Int,
    val numberRepetition: String?,
    val timeDuration: Int,
    val timeRestSeconds: Int,
    val distance: Int,
    val weight: Double,
    val weightKg: Double,
    val heartRate: Int,
    val rhythm: Double,
    val observations: String?,
    var isCompleted: Boolean,
    var dateValidation: String?,
    var dateCancelation: String?
) : Serializable {

    /**
     * Machine names may be null; Serializable so the list travels with its exercise.
     */
    data class RoomMachineInfo(
        val machineName: String?
    ) : Serializable
}
