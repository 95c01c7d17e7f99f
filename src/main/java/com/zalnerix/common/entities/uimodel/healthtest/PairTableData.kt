/*
 * Holds label and value rows with their last update date; values returns the same pairData list,
 * not a copy.
 */
package com.zalnerix.common.entities.uimodel.healthtest

/**
 * Rows of label and value pairs; values is the same list as pairData.
 */
data class PairTableData(
    val dateLastUpdate: String,
    val pairData: List<Pair<String, String>>
) {
    val values: List<Pair<String, String>>
        get() = pairData
}
