/*
 * Logout inputs: token, the center id as text, and the device token, all required.
 */
package com.zalnerix.common.entities.api

data class LogoutParams(
    val token: String,
    val centerId: String,
    val deviceToken: String
)
