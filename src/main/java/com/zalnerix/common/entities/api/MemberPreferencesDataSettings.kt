/*
 * Holds notification and terms preferences; only hasPushNotificationPending is var, so it can be
 * updated in place.
 */
package com.zalnerix.common.entities.api

data class MemberPreferencesDataSettings(
    val notifications: Notifications,
    val terms: Terms
) {

    data class Notifications(
        val wantPreference: Boolean,
        var hasPushNotificationPending: Boolean
    )

    data class Terms(
        val isAcceptedLOPD: Boolean
    )
}
