/*
 * Pairs a nullable series list with an editable observation; the secondary constructor leaves
 * observation null.
 */
package com.zalnerix.common.entities.api.training.series

/**
 * The series of an exercise and the member's observation on it.
 */
data class EditSerieData(
    val memberWorkoutDetails: EditSerieList?,
    var observation: String?
) {
    constructor(listSerie: EditSerieList) : this(listSerie, null)
}
