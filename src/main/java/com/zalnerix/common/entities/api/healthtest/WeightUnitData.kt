package com.zalnerix.common.entities.api.healthtest

/**
 * One weighing. scaleJSON is the raw scale reading, from which the protein value is parsed;
 * weighingType 5 and 7 mark records the member may delete.
 */
data class WeightUnitData(
    val id: Int,
    val weight: Double,
    val massFat: Double,
    val massMuscle: Double,
    val imc: Double,
    val adiposity: Double,
    val tmd: Double,
    val massBone: Double,
    val water: Double,
    val scaleJSON: String,
    val dateScale: String,
    val dateScaleUTC: String,
    val weighingType: Int
)
