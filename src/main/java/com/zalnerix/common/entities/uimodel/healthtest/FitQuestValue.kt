/*
 * Only dateLabel has no default, so FitQuestValue(dateLabel = d) gives a measurement with every
 * value at 0.
 */
package com.zalnerix.common.entities.uimodel.healthtest

/**
 * One FitQuest measurement; dateLabel is a long date ("01 de julio 2020"), also read as date.
 * The body values default to 0 when a measurement carries only scores.
 */
data class FitQuestValue(
    val score: Float = 0f,
    val lowerBodyStrenght: Int = 0,
    val upperBodyStrenght: Int = 0,
    val cardio: Int = 0,
    val dateLabel: String,
    val weight: Float = 0f,
    val muscle: Float = 0f,
    val grease: Float = 0f,
    val water: Float = 0f
) {
    /**
     * Alias of dateLabel; it is not a parsed or reformatted date.
     */
    val date: String
        get() = dateLabel
}
