/*
 * One product image, given only by its url string.
 */
package com.zalnerix.common.entities.api.shop

data class UrlImage(
    val url: String
)
