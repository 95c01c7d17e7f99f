/*
 * Body carrying the new observations text for an exercise's series.
 */
package com.zalnerix.common.entities.api.training.series

data class UpdateObservationsSerie(
    val observations: String
)
