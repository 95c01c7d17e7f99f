/*
 * Holds every field an access check may fill, all null by default so each outcome sets only its
 * own. errorCode is any object implementing ErrorCode, so each error kind brings its own message;
 * url and errorMessage return urlStreaming and message unchanged.
 */
package com.zalnerix.common.entities.uimodel.timetablebooking

import com.zalnerix.common.entities.api.booking.Schedule

/**
 * Outcome of validating access to a class: code 200 with the streaming url, 7033 when credits
 * are needed, 400 with the server's message otherwise.
 */
data class ValidateAccessInfo(
    val code: Int? = null,
    val urlStreaming: String? = null,
    val message: String? = null,
    val errorCode: ErrorCode? = null,
    val daysLeft: Int? = null,
    val schedule: Schedule? = null,
    val messageDescription: String? = null
) {
    /** An access error; its message resource takes the days left as argument. */
    interface ErrorCode {
        fun getMessageResource(): Int
    }

    val url: String?
        get() = urlStreaming

    val errorMessage: String?
        get() = message
}
