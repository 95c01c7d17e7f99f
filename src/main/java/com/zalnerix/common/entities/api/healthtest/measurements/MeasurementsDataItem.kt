package com.zalnerix.common.entities.api.healthtest.measurements

/**
 * bodyPart indexes MuscleGroupLabels.bodyPartGroups; perimeter is always in centimetres.
 */
data class MeasurementsDataItem(
    val bodyPart: Int,
    val date: String,
    val perimeter: Double
)
