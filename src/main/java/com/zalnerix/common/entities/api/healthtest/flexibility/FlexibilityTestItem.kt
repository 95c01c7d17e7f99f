/*
 * One flexibility result: a date and a centimeters value as a Double.
 */
package com.zalnerix.common.entities.api.healthtest.flexibility

data class FlexibilityTestItem(
    val date: String,
    val centimeters: Double
)
