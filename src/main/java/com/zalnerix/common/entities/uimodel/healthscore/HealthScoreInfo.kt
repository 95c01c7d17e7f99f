package com.zalnerix.common.entities.uimodel.healthscore

/**
 * One line of a health score card: a label and its value, null when there is none.
 */
data class HealthScoreInfo(
    val name: String,
    val data: Int?
)
