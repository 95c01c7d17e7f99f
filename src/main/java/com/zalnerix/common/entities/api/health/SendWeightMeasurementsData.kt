/*
 * Wraps a WeightMeasurementData with the access token and the integer center id.
 */
package com.zalnerix.common.entities.api.health

data class SendWeightMeasurementsData(
    val accessToken: String,
    val centerId: Int,
    val measurements: WeightMeasurementData
)
