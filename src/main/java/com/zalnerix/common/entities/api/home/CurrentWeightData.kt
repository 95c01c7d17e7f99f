/*
 * The latest weight with fat and muscle mass, all as Double.
 */
package com.zalnerix.common.entities.api.home

data class CurrentWeightData(
    val weight: Double,
    val massFat: Double,
    val massMuscle: Double
)
