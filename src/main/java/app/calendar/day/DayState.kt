/*
 * Lists the three looks a calendar day cell can take.
 */
package app.calendar.day

enum class DayState { FREE_DAY, TRAINING_DAY, SELECTED_DAY }
