/*
 * Holds Cooper test results, each a date and a distance in meters as a Double, plus a Legend
 * shaped like RockportTestData's.
 */
package com.zalnerix.common.entities.api.healthtest.cooperTest

data class CooperTestData(
    val tests: List<Test>,
    val legend: Legend
) {
    data class Test(
        val date: String,
        val meters: Double
    )

    /**
     * identifiers holds the column titles; categories maps each category label to its range.
     */
    data class Legend(
        val identifiers: List<String>,
        val categories: Map<String, String>
    )
}
