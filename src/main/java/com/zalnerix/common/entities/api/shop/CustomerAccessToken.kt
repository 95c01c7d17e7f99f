/*
 * Token of the customer access request; it is null when the body has none.
 */
package com.zalnerix.common.entities.api.shop

data class CustomerAccessToken(
    val token: String?
)
