package app.center.callbacks.days

/**
 * Enum that represents date representation of days of week
 */
enum class DayOfWeek(var dayNumber: Int) {

    /**
     * Numbers follow the calendar day-of-week numbering, where Sunday is 1 and Monday is 2.
     */
    MONDAY(2), SUNDAY(1)
}
