/*
 * Holds a table's header cells and rows; headers and columns return those same lists and, as body
 * properties, stay out of equals and copy.
 */
package com.zalnerix.common.entities.uimodel.healthtest

/**
 * titles are the header cells and values the rows, also read as headers and columns.
 */
data class TableData(
    val titles: List<String>,
    val values: List<TableValues>
) {
    val headers: List<String>
        get() = titles

    val columns: List<TableValues>
        get() = values
}
