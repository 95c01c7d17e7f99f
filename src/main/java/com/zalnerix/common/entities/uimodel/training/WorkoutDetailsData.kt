package com.zalnerix.common.entities.uimodel.training

import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.workout.Execution
import java.io.Serializable

/**
 * Navigation argument of the workout details screen: the exercise, its executions and past
 * series, and which parts of the screen are shown.
 */
data class WorkoutDetailsData(
    val exercise: Exercise,
    val title: String,
    val finishedSession: Boolean,
    val showInformation: Boolean,
    val executions: List<Execution> = emptyList(),
    val series: List<HistoricalSession> = emptyList(),
    val isEditable: Boolean = false,
    val hideValidate: Boolean = false,
    val hideEditCompontents: Boolean = false
) : Serializable
