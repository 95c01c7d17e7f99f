/*
 * Describes each health test as a pair: an isActive flag and the nullable title beside it, from
 * biophysical to microfit. A caller reads both halves together, such as isActiveVO2 with titleVO2,
 * since a title may be null even when its test is active.
 */
package com.zalnerix.common.entities.api.health

data class HealthGraphicsPermission(
    val isActiveBiophysicalTest: Boolean,
    val titleBiophysical: String?,
    val isActiveParQ11: Boolean,
    val titleParQ: String?,
    val isActiveTrackingNotes: Boolean,
    val titleTracking: String?,
    val isActiveMeasurementTest: Boolean,
    val titleMeasurementTest: String?,
    val isActiveStrengthTest: Boolean,
    val titleStrengthTest: String?,
    val isActiveBloodPressure: Boolean,
    val titleBloodPressure: String?,
    val isActiveFlexibilityTest: Boolean,
    val titleFlexibilityTest: String?,
    val isActiveCooperTest: Boolean,
    val titleCooperTest: String?,
    val isActiveRockTest: Boolean,
    val titleRockTest: String?,
    val isActiveVO2: Boolean,
    val titleVO2: String?,
    val isActiveMicrofit: Boolean,
    val titleMicrofit: String?
)
