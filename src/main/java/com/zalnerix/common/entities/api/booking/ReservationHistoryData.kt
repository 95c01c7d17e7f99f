/*
 * History entries in aaData, a var list that can be replaced whole.
 */
package com.zalnerix.common.entities.api.booking

data class ReservationHistoryData(
    var aaData: List<ReservationHistoryItems>
)
