/*
 * Holds the cell texts of one row of a TableData.
 */
package com.zalnerix.common.entities.uimodel.healthtest

data class TableValues(
    val values: List<String>
)
