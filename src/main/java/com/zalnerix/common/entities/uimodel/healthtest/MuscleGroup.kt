/*
 * Names seven muscle groups by label string resource, exposing a position-based id and the label.
 */
package com.zalnerix.common.entities.uimodel.healthtest

import com.proyecto.be24fit.R

enum class MuscleGroup(var resourceName: Int) {
    /**
     * Ids come from ordinal, so CHEST is 0 and ARM is 6; reordering or inserting constants changes
     * every later id.
     */
    CHEST(resourceName = R.string.txt_muscle_group_chest),
    WAIST(resourceName = R.string.txt_muscle_group_waist),
    NECK(resourceName = R.string.txt_muscle_group_neck),
    BACK(resourceName = R.string.txt_muscle_group_back),
    LEGS(resourceName = R.string.txt_muscle_group_legs),
    SHOULDER(resourceName = R.string.txt_muscle_group_shoulder),
    ARM(resourceName = R.string.txt_muscle_group_arm);

    /** The sub-filter id of the group in the exercise filter. */
    val groupId: Int get() = ordinal

    val labelRes: Int get() = resourceName
}
