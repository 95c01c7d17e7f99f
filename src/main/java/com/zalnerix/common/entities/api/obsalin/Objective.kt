/*
 * A training objective with its id, its name text and an optional photo.
 */
package com.zalnerix.common.entities.api.obsalin

data class Objective(
    val idObjective: Int,
    val objective: String,
    val urlPhoto: String?
)
