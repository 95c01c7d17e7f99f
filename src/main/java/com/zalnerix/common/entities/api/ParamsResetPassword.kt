/*
 * A username and password pair for a password reset, both required.
 */
package com.zalnerix.common.entities.api

data class ParamsResetPassword(
    val username: String,
    val password: String
)
