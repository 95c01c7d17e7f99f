/*
 * Wraps the single device id string that is registered.
 */
package com.zalnerix.common.entities.api

data class RegisterDeviceId(
    val deviceId: String
)
