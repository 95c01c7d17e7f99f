/*
 * Two nullable date strings: the last sync and the last complete sync.
 */
package com.zalnerix.common.entities.api

data class LastSyncDate(
    val lastSyncDate: String?,
    val completeSyncDate: String?
)
