/*
 * Wraps the member's loyalty point balance as one Int.
 */
package com.zalnerix.common.entities.api.loyalty

data class PointsRewards(
    val userPoints: Int
)
