/*
 * Holds flexibility results with a Legend whose categories are a string to string map.
 */
package com.zalnerix.common.entities.api.healthtest.flexibility

data class FlexibilityTestData(
    val tests: List<FlexibilityTestItem>,
    val legend: Legend
) {
    data class Legend(
        val categories: Map<String, String>
    )
}
