/*
 * Wraps the progress options listed in the profile, in list order.
 */
package com.zalnerix.common.entities.uimodel.profile

data class ProgressProfileData(
    val listOptionsProgress: List<ProgressProfileOptions>
)
