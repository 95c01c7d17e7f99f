/*
 * Orders schedules by timeStart, earliest first, using the natural ordering of that value.
 */
package app.timetable.booking

import com.zalnerix.common.entities.api.booking.Schedule

class ScheduleTimeComparator : Comparator<Schedule> {
    override fun compare(schedule1: Schedule, schedule2: Schedule): Int {
        return compareValues(schedule1.timeStart, schedule2.timeStart)
    }
}
