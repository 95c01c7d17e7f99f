/*
 * Every level is nullable, so reading the token needs safe calls through errors, the first Error
 * and its data.
 */
package com.zalnerix.common.entities.api.shop

/**
 * Error body of the customer access token request; the first error may carry a token to use
 * instead.
 */
data class CustomerAccessErrorArray(
    val errors: List<Error>?
) {
    data class Error(
        val data: Data?
    )

    data class Data(
        val token: String?
    )
}
