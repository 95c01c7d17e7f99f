/*
 * Wraps only the currency symbol; SettingsData holds it as nullable.
 */
package com.zalnerix.common.entities.api

data class Currency(
    val symbol: String = ""
)
