package com.zalnerix.common.entities.api.obsalin

/**
 * A workout template; idObjective, objective and urlPhoto describe the objective it belongs to.
 */
data class Template(
    val id: Int,
    val idObjective: Int,
    val objective: String,
    val urlPhoto: String?,
    val description: String?
)
