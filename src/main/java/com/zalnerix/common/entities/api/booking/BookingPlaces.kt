/*
 * A list of BookingPlacesSubList, so seats arrive as a list of lists.
 */
package com.zalnerix.common.entities.api.booking

class BookingPlaces : ArrayList<BookingPlacesSubList>()
