/*
 * Carries the single wantPolls flag, matching MemberPermissionDataSettings.wantPolls.
 */
package com.zalnerix.common.entities.api.polls

data class ParamsChangeWantPolls(
    val wantPolls: Boolean
)
