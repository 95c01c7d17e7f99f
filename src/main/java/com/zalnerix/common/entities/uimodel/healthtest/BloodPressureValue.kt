/*
 * One dated reading of systoticPressure, diastoticPressure and fcr.
 */
package com.zalnerix.common.entities.uimodel.healthtest

data class BloodPressureValue(
    val systoticPressure: Float,
    val diastoticPressure: Float,
    val fcr: Float,
    val date: String
)
