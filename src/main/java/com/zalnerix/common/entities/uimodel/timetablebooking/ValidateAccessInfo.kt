package com.zalnerix.common.entities.uimodel.timetablebooking

/**
 * Outcome of validating access to a class: code 200 with the streaming url, 7033 when credits
 * are needed, 400 with the server's message otherwise.
 */
data class ValidateAccessInfo(
    val code: Int? = null,
    val urlStreaming: String? = null,
    val message: String? = null
) {
    val url: String?
        get() = urlStreaming

    val errorMessage: String?
        get() = message
}
