/*
 * Several errors at once, each an ErrorData with a code and an optional message.
 */
package com.zalnerix.common.entities.api

data class ErrorArray(
    val errors: List<ErrorData>
)
