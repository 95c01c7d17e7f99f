/*
 * A subscription plan's title with an optional subtitle.
 */
package com.zalnerix.common.entities.api.wallet

data class PlanSubscription(
    val title: String,
    val subtitle: String?
)
