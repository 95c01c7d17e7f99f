/*
 * Pairs the table data with the list of FitQuest measurements.
 */
package com.zalnerix.common.entities.uimodel.healthtest

data class FitQuestData(
    val tableData: PairTableData,
    val values: List<FitQuestValue>
)
