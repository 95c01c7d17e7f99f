package com.zalnerix.common.entities.uimodel.profile

/**
 * A progress option of the profile; name is the center's title for it, null to use the type's
 * own label.
 */
data class ProgressProfileOptions(
    val name: String?,
    val type: ProgressProfileOptionsType
)
