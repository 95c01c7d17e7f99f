package com.zalnerix.common.entities.api

/**
 * One day of fitness data; the sync fills it field by field and drops it when it stays empty.
 */
data class SyncDayDataFit(
    var day: String = "",
    var deviceId: String = "",
    var steps: Int = 0,
    var calories: Double = 0.0,
    var activeMinutes: Int = 0,
    var timeBed: Int = 0,
    var restlessness: Int = 0,
    var adjustedDuration: Int = 0,
    var efficiency: Int = 0,
    var deepSleep: Int = 0,
    var awakeTime: Int = 0
) {

    fun isEmpty(): Boolean = steps == 0 && calories == 0.0 && activeMinutes == 0 && timeBed == 0 &&
        restlessness == 0 && adjustedDuration == 0 && efficiency == 0 && deepSleep == 0 &&
        awakeTime == 0
}
