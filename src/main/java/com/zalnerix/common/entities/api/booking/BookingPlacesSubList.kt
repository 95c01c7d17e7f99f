/*
 * One inner list of the seat map, holding BookingPlacesSubListItem entries.
 */
package com.zalnerix.common.entities.api.booking

class BookingPlacesSubList : ArrayList<BookingPlacesSubListItem>()
