/*
 * The center's promotion title and subtitle, both optional.
 */
package com.zalnerix.common.entities.api.wallet

data class SubscriptionCenter(
    val titlePromotion: String?,
    val subtitlePromotion: String?
)
