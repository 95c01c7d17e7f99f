/*
 * Adds read-only aliases over the stored fields; none of them computes anything.
 */
package com.zalnerix.common.entities.uimodel.healthtest

/**
 * Built from the latest test: the three pressures are the last reading, shown in the header as
 * the averages, and tests holds every reading, read as values by the table and the chart.
 */
data class BloodPressureInfo(
    val systoticPressure: Float,
    val diastoticPressure: Float,
    val fcr: Float,
    val tableData: TableData?,
    val tests: List<BloodPressureValue>
) {
    val values: List<BloodPressureValue>
        get() = tests

    /**
     * Returns the stored value as is; no average is taken over tests.
     */
    val averageSystoticPressure: Float
        get() = systoticPressure

    val averageDiastoticPressure: Float
        get() = diastoticPressure

    val averagePulsePressure: Float
        get() = fcr
}
