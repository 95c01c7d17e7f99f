/*
 * Sets whether a property, given by id, is active for a member.
 */
package com.zalnerix.common.entities.api.settings

data class CheckPropertyPermission(
    val memberId: Int,
    val isActive: Boolean,
    val propertyId: String
)
