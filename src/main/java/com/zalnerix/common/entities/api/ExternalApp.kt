/*
 * An external app's Android package with its token and API key, all nullable.
 */
package com.zalnerix.common.entities.api

data class ExternalApp(
    val packageAndroid: String?,
    val token: String?,
    val apiKey: String?
)
