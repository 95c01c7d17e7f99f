/*
 * Describes a booked staff task through nested Staff, Task and Room records; TaskAvailabilityList
 * reuses Staff and Room.
 */
package com.zalnerix.common.entities.api.onboarding

/**
 * A task booked with a staff member. dateTime is "yyyy-MM-dd'T'HH:mm:ss"; role and amountCredits
 * are absent when the task has none.
 */
data class GetSheduleTask(
    val idStaffAssignTask: Int,
    val dateTime: String,
    val staff: Staff,
    val task: Task,
    val rooms: List<Room>,
    val role: Role?,
    val amountCredits: Int?
) {
    data class Staff(
        val id: Int,
        val name: String,
        val lastName: String
    )

    /**
     * Only the task name is required; description and color may be null.
     */
    data class Task(
        val name: String,
        val description: String?,
        val color: String?
    )

    data class Room(
        val room: String
    )
}
