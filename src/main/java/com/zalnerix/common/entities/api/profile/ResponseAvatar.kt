package com.zalnerix.common.entities.api.profile

/**
 * value is the new avatar url.
 */
data class ResponseAvatar(
    val value: String
)
