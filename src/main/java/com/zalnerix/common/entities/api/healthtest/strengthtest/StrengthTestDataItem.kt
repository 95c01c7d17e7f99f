package com.zalnerix.common.entities.api.healthtest.strengthtest

/**
 * weight is in kilograms; the chart converts it to pounds when the regional unit is not metric.
 */
data class StrengthTestDataItem(
    val dateTest: String,
    val muscleGroupName: String,
    val repetitions: Int,
    val weight: Double
)
