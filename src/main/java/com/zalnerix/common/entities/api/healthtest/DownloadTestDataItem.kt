/*
 * Holds one file reference as a required string.
 */
package com.zalnerix.common.entities.api.healthtest

data class DownloadTestDataItem(
    val file: String
)
