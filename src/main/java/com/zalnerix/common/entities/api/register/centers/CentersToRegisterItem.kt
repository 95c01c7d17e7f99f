/*
 * Shares id, name, publicToken and publicLOPDUrl with CenterRegisterInfo, but keeps the full
 * regional configuration.
 */
package com.zalnerix.common.entities.api.register.centers

import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings

data class CentersToRegisterItem(
    val id: Int,
    val name: String,
    val publicToken: String,
    val publicLOPDUrl: String?,
    val regionalConfiguration: RegionalConfigurationDataSettings
)
