/*
 * Wraps the answer in two layers, response and then Body, so a caller reads response.data, which
 * may be null.
 */
package com.zalnerix.common.entities.api

/**
 * The server wraps its answer in response; data is itself JSON text, parsed again by the caller.
 */
data class Response(
    val response: Body
) {

    data class Body(
        val data: String?
    )
}
