/*
 * Pairs each kind of booking detail with its icon and label resources. Both are var, so they can
 * be changed for every user at run time.
 */
package com.zalnerix.common.entities.api.booking

import com.proyecto.be24fit.R

enum class BookingInfoType(var resourceImage: Int, var resourceString: Int) {
    BOOKING_INFO_PLACE(R.drawable.ic_location, R.string.txt_place_or_room),
    BOOKING_INFO_DURATION(R.drawable.ic_clock, R.string.txt_dutation),
    BOOKING_INFO_LEVEL(R.drawable.ic_level_light, R.string.txt_level),
    BOOKING_INFO_TECHNICAL(R.drawable.ic_trainer, R.string.txt_technical)
}
