package com.zalnerix.common.entities.uimodel.health.weight

import java.io.Serializable

/**
 * One scale reading. Body composition is only filled for a valid profile; otherwise just weight
 * and date are set and the rest stay 0. date is UTC "yyyy-MM-dd'T'HH:mm:ss'Z'". Serializable, as
 * it is a navigation argument.
 */
data class WeightData(
    val weight: Float = 0f,
    val bodyFat: Float = 0f,
    val muscleMass: Float = 0f,
    val imc: Float = 0f,
    val visceralFat: Float = 0f,
    val basalMetabolism: Float = 0f,
    val boneMass: Float = 0f,
    val percentageWater: Float = 0f,
    val proteins: Float = 0f,
    val calories: Float = 0f,
    val adiposity: Float = 0f,
    val date: String
) : Serializable
