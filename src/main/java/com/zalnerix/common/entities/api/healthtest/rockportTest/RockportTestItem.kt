/*
 * One Rockport result: a date and its vo2max value.
 */
package com.zalnerix.common.entities.api.healthtest.rockportTest

data class RockportTestItem(
    val date: String,
    val vo2max: Double
)
