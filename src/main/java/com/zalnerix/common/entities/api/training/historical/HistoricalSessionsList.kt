/*
 * A named list type whose elements pair a month number with its sessions.
 */
package com.zalnerix.common.entities.api.training.historical

/**
 * The history of an exercise grouped by month (1 to 12).
 */
class HistoricalSessionsList : ArrayList<HistoricalSessionsList.HistoricalMonth>() {

    data class HistoricalMonth(
        val month: Int,
        val sessions: List<HistoricalSession>
    )
}
