/*
 * A user id and token, both kept as strings.
 */
package com.zalnerix.common.entities.api

data class AutoLoginUser(
    val userId: String,
    val token: String
)
