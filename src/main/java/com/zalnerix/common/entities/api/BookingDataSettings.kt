package com.zalnerix.common.entities.api

/**
 * Stored with the other settings sections; no field of it is read yet.
 */
class BookingDataSettings
