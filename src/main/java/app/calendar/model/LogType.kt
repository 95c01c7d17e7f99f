/*
 * Enumerates calendar log kinds, each with a fixed integer value.
 */
package app.calendar.model

enum class LogType(val value: Int) {
    SESSIONS(1),
    ACTIVITY_CENTER(2),
    SPORT(3),
    EXERCISE(4)
}
