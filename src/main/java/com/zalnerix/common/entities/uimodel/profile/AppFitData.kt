/*
 * Holds the day's fit totals as mutable fields, all null until set, so each can be filled in after
 * construction; caloriesConsumed is a body getter and stays out of equals and copy.
 */
package com.zalnerix.common.entities.uimodel.profile

/**
 * The day's fitness data shown in the profile; a null field hides its row. distanceTraveled and
 * heartRate are already formatted. The calories burned are shown as caloriesConsumed.
 */
data class AppFitData(
    var steps: Int? = null,
    var activeTime: Int? = null,
    var distanceTraveled: String? = null,
    var heartRate: String? = null,
    var caloriesBurned: Int? = null
) {
    val caloriesConsumed: Int?
        get() = caloriesBurned
}
