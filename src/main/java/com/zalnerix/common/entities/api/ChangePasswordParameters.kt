/*
 * Inputs for a password change, all strings; centerId is text here, not an integer.
 */
package com.zalnerix.common.entities.api

data class ChangePasswordParameters(
    val accessToken: String,
    val centerId: String,
    val newPassword: String,
    val oldPassword: String
)
