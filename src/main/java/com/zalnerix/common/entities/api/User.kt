/*
 * An email and password pair, both required, for a credential login.
 */
package com.zalnerix.common.entities.api

data class User(
    val email: String,
    val password: String
)
