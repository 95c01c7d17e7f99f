/*
 * Pairs the metabolic age text with the list of score categories.
 */
package com.zalnerix.common.entities.uimodel.healthscore

data class HealthScoreData(
    val metabolicAge: String,
    val healthScoreItems: ArrayList<HealthScoreItems>
)
