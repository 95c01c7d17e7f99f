/*
 * Six required flags about the member, covering polls, booking, temporary password, onboarding and
 * premium service.
 */
package com.zalnerix.common.entities.api

data class MemberPermissionDataSettings(
    val wantPolls: Boolean,
    val canBook: Boolean,
    val isTemporalPassword: Boolean,
    val isAnsweredOnBoarding: Boolean,
    val isActiveOnBoarding: Boolean,
    val isActiveServicePremiun: Boolean
)
