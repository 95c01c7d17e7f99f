package com.zalnerix.common.entities.uimodel.healthscore

/**
 * A health score category with its score out of maxScore and the lines that explain it.
 */
data class HealthScoreItems(
    val score: Int,
    val maxScore: Int,
    val listHealthScoreInfo: ArrayList<HealthScoreInfo>,
    val type: HealthScoreType
)
