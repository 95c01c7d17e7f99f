package com.zalnerix.common.entities.api

/**
 * One day of fitness data; the sync fills it field by field and drops it when it stays empty.
 */
data class SyncDayDataFit(
    var day: String = "",
    var deviceId: String = "",
    var steps: Int = 0,
    var minutes: Int = 0,
    var distance: Double = 0.0,
    var lpm: Int = 0,
    var calories: Double = 0.0,
    var activeMinutes: Int = 0,
    var timeSleep: Int = 0,
    var timeBed: Int = 0,
    var restlessness: Int = 0,
    var adjustedDuration: Int = 0,
    var efficiency: Int = 0,
    var deepSleep: Int = 0,
    var awakeTime: Int = 0
) {

    /**
     * True when no reading was stored for the day; day and deviceId do not count.
     */
    fun isEmpty(): Boolean = steps == 0 && minutes == 0 && distance == 0.0 && lpm == 0 &&
        calories == 0.0 && activeMinutes == 0 && timeSleep == 0 && timeBed == 0 &&
        restlessness == 0 && adjustedDuration == 0 && efficiency == 0 && deepSleep == 0 &&
        awakeTime == 0
}
