/*
 * Holds blood pressure results with a legend of labelled ranges; each Test keeps systolic,
 * diastolic and fcr as Float, with a date string.
 */
package com.zalnerix.common.entities.api.healthtest

data class BloodPressureTestData(
    val legend: Legend,
    val tests: List<Test>
) {
    /**
     * Each category maps its label to the systolic and diastolic ranges shown in the table.
     */
    data class Legend(
        val categories: Map<String, List<String>>
    )

    data class Test(
        val systolic: Float,
        val diastolic: Float,
        val fcr: Float,
        val date: String
    )
}
