package com.zalnerix.common.entities.uimodel.training

import com.zalnerix.common.entities.api.training.Exercise
import java.io.Serializable

/**
 * Where an element is added or replaced: the workout, the part of the session, its day and week,
 * and the exercise being replaced (shareData, read as exercise), null when adding. Serializable,
 * as it is a navigation argument.
 */
data class AddOrReplaceBasicData(
    val idWorkoutHeader: Int,
    val part: Int,
    val dayNumber: Int,
    val week: Int,
    val shareData: Exercise? = null
) : Serializable {
    val exercise: Exercise?
        get() = shareData

    val numberDay: Int
        get() = dayNumber

    val numberWeek: Int
        get() = week
}
