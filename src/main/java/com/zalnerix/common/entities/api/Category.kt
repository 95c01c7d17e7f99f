/*
 * A titled group of videos; the title may be null.
 */
package com.zalnerix.common.entities.api

data class Category(
    val title: String?,
    val videos: ArrayList<Video>
)
