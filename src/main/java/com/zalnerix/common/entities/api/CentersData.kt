/*
 * One center the member can pick; only id and name are required.
 */
package com.zalnerix.common.entities.api

data class CentersData(
    val id: Int,
    val name: String,
    val address: String? = null,
    val publicToken: String? = null
)
