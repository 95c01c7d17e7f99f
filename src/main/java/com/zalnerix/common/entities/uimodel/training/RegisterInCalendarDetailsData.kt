/*
 * Every field has a default, so a log can be built with only what the screen chose; whether
 * exercise is set decides between a new log and an edition.
 */
package com.zalnerix.common.entities.uimodel.training

import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.Sport
import java.io.Serializable

/**
 * What the calendar log screen registers or edits: a new activity or sport for the day in
 * timeInMillis, or an exercise already logged, which makes it an edition. Serializable, as it is
 * a navigation argument.
 */
data class RegisterInCalendarDetailsData(
    val idTypeWorkout: Int = 0,
    val exercise: Exercise? = null,
    val showToolbarCalendarDetails: Boolean = false,
    val selectedSubFilterId: Int = -1,
    val activitySelected: Activity? = null,
    val sportSelected: Sport? = null,
    val timeInMillis: Long = 0L
) : Serializable {
    val activity: Activity?
        get() = activitySelected

    val sport: Sport?
        get() = sportSelected

    /** The chosen sub-filter for a new log; an edition has none and takes its exercise's workout type. */
    val subFilterId: Int
        get() = if (isEdition) idTypeWorkout else selectedSubFilterId

    /**
     * With exercise set, idTypeWorkout 3 and selectedSubFilterId 7, subFilterId is 3; without an
     * exercise it is 7, or -1 when nothing was chosen.
     */
    val isEdition: Boolean
        get() = exercise != null
}
