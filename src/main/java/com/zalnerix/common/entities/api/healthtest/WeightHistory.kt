/*
 * Wraps the list of WeightUnitData weighings under history.
 */
package com.zalnerix.common.entities.api.healthtest

data class WeightHistory(
    val history: ArrayList<WeightUnitData>
)
