/*
 * One scale reading; every measure and the date are nullable, yet notes is a required string.
 */
package com.zalnerix.common.entities.api.health

data class WeightMeasurementData(
    val weight: Double?,
    val boneMass: Double?,
    val imc: Double?,
    val muscleMass: Double?,
    val percentageWater: Double?,
    val calories: Double?,
    val bodyFat: Double?,
    val adiposity: Double?,
    val basalMetabolism: Double?,
    val date: String?,
    val notes: String
)
