package app.health.fitsync

/**
 * The night of one day as read from the sleep sessions: minutes in bed, restlessness, minutes
 * asleep (adjustedDuration), efficiency as the percentage of the time in bed spent asleep, minutes
 * of deep sleep and minutes awake in bed.
 */
class SleepData(
    val timeBed: Long,
    val restlessness: Float,
    val adjustedDuration: Int,
    val efficiency: Double,
    val deepSleep: Int,
    val awakeTime: Int
)
