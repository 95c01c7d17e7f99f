/*
 * Identifies the staff task assignment to cancel by its id alone.
 */
package com.zalnerix.common.entities.api.onboarding

data class CancelSheduleTask(
    val idStaffAssignTask: Int
)
