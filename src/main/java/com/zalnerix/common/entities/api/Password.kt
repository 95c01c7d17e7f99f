/*
 * Wraps a single required password string and nothing else.
 */
package com.zalnerix.common.entities.api

data class Password(
    val password: String
)
