package com.zalnerix.common.entities.uimodel.health.weight

/**
 * One row of the weight details: the metric, its value and the string resource that describes it.
 */
data class WeightDataDetails(
    val type: WeightDataDetailsType,
    val value: Float?,
    val description: Int
)
