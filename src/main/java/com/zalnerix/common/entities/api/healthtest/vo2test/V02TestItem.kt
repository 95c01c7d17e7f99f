/*
 * One result: a date string and its vo2 value.
 */
package com.zalnerix.common.entities.api.healthtest.vo2test

data class V02TestItem(
    val date: String,
    val vo2: Double
)
