/*
 * A hand-entered weighing with body fat, muscle and water, plus birthdate and an Int height.
 */
package com.zalnerix.common.entities.api.health

data class ManualRegisterWeightData(
    val birthdate: String,
    val weight: Double,
    val height: Int,
    val bodyFat: Double,
    val muscleMass: Double,
    val waterPercentage: Double
)
