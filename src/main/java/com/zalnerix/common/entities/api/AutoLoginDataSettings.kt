/*
 * The auto-login button's text, endpoint and image url.
 */
package com.zalnerix.common.entities.api

data class AutoLoginDataSettings(
    val btnText: String,
    val endPoint: String,
    val urlImage: String
)
