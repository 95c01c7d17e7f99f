/*
 * Wraps one required role name, which GetSheduleTask holds as nullable.
 */
package com.zalnerix.common.entities.api.onboarding

data class Role(
    val name: String
)
