/*
 * An activity option, Serializable, with an optional photo and description.
 */
package com.zalnerix.common.entities.api.training.addreplace

import java.io.Serializable

data class Activity(
    val id: Int,
    val name: String,
    val photo: String?,
    val description: String?,
    val durationSeconds: Int
) : Serializable
