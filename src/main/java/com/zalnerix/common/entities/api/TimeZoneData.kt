/*
 * Keeps an IANA zone id as text and looks it up as a TimeZone on each call.
 */
package com.zalnerix.common.entities.api

import java.util.TimeZone

data class TimeZoneData(
    val zoneIana: String?
) {

    /**
     * An unknown or missing zone id gives GMT, as TimeZone.getTimeZone does.
     */
    fun getTimeZoneByIana(): TimeZone = TimeZone.getTimeZone(zoneIana ?: "GMT")
}
