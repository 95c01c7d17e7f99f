/*
 * Pairs each of four poll detail kinds with a drawable resource id for its icon and a string
 * resource id for its label.
 */
package com.zalnerix.common.entities.api.polls

import com.proyecto.be24fit.R

enum class PollInfoDetailType(var resourceImage: Int, var resourceString: Int) {
    POLL_INFO_DATE(R.drawable.ic_calendar_exercise, R.string.txt_date_label),
    POLL_INFO_DURATION(R.drawable.ic_clock, R.string.txt_schedule_label),
    POLL_INFO_ROOM(R.drawable.ic_location, R.string.txt_place_or_room),
    POLL_INFO_TECHNICAL(R.drawable.ic_trainer, R.string.txt_technical)
}
