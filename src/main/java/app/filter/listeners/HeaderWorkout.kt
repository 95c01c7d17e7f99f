/*
 * Holds the title, subtitle and optional goal text and images for a workout header.
 */
package app.filter.listeners

data class HeaderWorkout(
    val title: String,
    val subtitle: String,
    val goal: String? = null,
    val urlImageGoal: String?,
    val urlImageGoalBackground: String?
) {
}
