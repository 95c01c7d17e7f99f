/*
 * One error: a required numeric code and a message that may be null.
 */
package com.zalnerix.common.entities.api

data class ErrorData(
    val code: Int,
    val message: String?
)
