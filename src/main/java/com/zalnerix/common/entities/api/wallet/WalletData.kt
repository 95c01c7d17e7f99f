/*
 * Groups the member's credit count with subscription data whose member part and center part may
 * each be null.
 */
package com.zalnerix.common.entities.api.wallet

/**
 * The member's credits and subscription; subscriptionMember is null when the member has no
 * subscription.
 */
data class WalletData(
    val memberInfo: MemberInfo,
    val subscription: Subscription
) {
    data class MemberInfo(
        val amountCredits: Int
    )

    data class Subscription(
        val subscriptionMember: SubscriptionMember?,
        val subscriptionCenter: SubscriptionCenter?
    )

    /**
     * Has no fields, so only whether it is present carries meaning.
     */
    class SubscriptionMember
}
