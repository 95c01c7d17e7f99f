package com.zalnerix.common.entities.api

/**
 * Unit labels and the date pattern of the center's region; measurementUnits is "cm" for metric.
 */
data class RegionalConfigurationDataSettings(
    val measurementUnits: String,
    val centimetersText: String,
    val metersText: String,
    val metersTextAlternative: String,
    val kilometersText: String,
    val kilogramsText: String,
    val isMiKilometers: Boolean,
    val date: String,
    val firstWeekDay: Int = 0
) {
    /** True when the centimetres label is [unit], i.e. the metric system is in use. */
    fun matches(unit: String): Boolean = centimetersText == unit
}
