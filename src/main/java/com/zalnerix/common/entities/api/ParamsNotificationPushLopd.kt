/*
 * Carries the single isActive flag for the push notification LOPD setting.
 */
package com.zalnerix.common.entities.api

data class ParamsNotificationPushLopd(
    val isActive: Boolean
)
