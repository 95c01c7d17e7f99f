/*
 * Five required fields for registering a device token, with centerId as an integer.
 */
package com.zalnerix.common.entities.api

data class RegisterTokenData(
    val accessToken: String,
    val centerId: Int,
    val token: String,
    val idOneTrust: String,
    val typeDevice: String
)
