/*
 * Shares GetSheduleTask's Staff and Room types, so an availability entry and a booked task
 * describe staff and rooms alike.
 */
package com.zalnerix.common.entities.api.onboarding

/**
 * Availability of a task per staff member: each entry lists the free times of one staff member,
 * with the rooms and the duration in minutes.
 */
class TaskAvailabilityList : ArrayList<TaskAvailabilityList.TaskStaffAvailability>() {

    data class TaskStaffAvailability(
        val staff: GetSheduleTask.Staff,
        val availableTimes: List<String>,
        val rooms: List<GetSheduleTask.Room>,
        val duration: Int
    )
}
