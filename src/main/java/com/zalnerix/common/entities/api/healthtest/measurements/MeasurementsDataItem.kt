package com.zalnerix.common.entities.api.healthtest.measurements

/**
 * bodyPart indexes MuscleGroupLabels.groupLabels; perimeter is always in centimetres.
 */
data class MeasurementsDataItem(
    val bodyPart: Int,
    val date: String,
    val perimeter: Double
)
