/*
 * A sport option whose image url may be null; both the sport and its image are Serializable.
 */
package com.zalnerix.common.entities.api.training.addreplace

import java.io.Serializable

data class Sport(
    val id: Int,
    val name: String,
    val image: Image
) : Serializable {

    data class Image(
        val url: String?
    ) : Serializable
}
