/*
 * Holds Rockport results, each a date and a vo2max Double, with a Legend shaped like
 * CooperTestData's.
 */
package com.zalnerix.common.entities.api.healthtest.rockportTest

data class RockportTestData(
    val tests: List<RockportTestItem>,
    val legend: Legend
) {
    /**
     * identifiers holds the column titles; categories maps each category label to its range.
     */
    data class Legend(
        val identifiers: List<String>,
        val categories: Map<String, String>
    )
}
