/*
 * Inputs for scheduling a task: the observations text plus the task, member and staff ids.
 */
package com.zalnerix.common.entities.api.onboarding

data class SheduleTaskMember(
    val observations: String,
    val taskId: Int,
    val memberId: Int,
    val staffId: Int
)
