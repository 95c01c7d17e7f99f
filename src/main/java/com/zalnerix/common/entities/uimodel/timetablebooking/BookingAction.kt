package com.zalnerix.common.entities.uimodel.timetablebooking

import java.io.Serializable

/**
 * A task to book or cancel with a staff member. Serializable, as it is a navigation argument.
 */
data class BookingAction(
    val idTask: Int?,
    val idMemberGroupTask: Int?,
    val idStaffAssignTask: Int? = null,
    val name: String,
    val description: String?,
    val type: BookingActionType,
    val urlPhoto: String? = null,
    val duration: Int,
    val color: String?
) : Serializable
