/*
 * Holds a center's nullable contact channels plus a required Geolocation, whose coordinates are
 * nullable strings.
 */
package com.zalnerix.common.entities.api

data class ContactDetailsCenter(
    val phone: String?,
    val email: String?,
    val web: String?,
    val facebook: String?,
    val instagram: String?,
    val geolocation: Geolocation
) {

    data class Geolocation(
        val latitude: String?,
        val longitude: String?
    )
}
