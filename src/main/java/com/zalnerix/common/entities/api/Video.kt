/*
 * Video and its nested Image are both Serializable, because serializing a Video also writes its
 * image.
 */
package com.zalnerix.common.entities.api

import java.io.Serializable

data class Video(
    val title: String?,
    val url: String?,
    val isFree: Boolean,
    val image: Image,
    val description: String? = null
) : Serializable {

    data class Image(
        val url: String?
    ) : Serializable
}
