/*
 * The profile values a diet generation needs, with height as an Int and weight as a Double.
 */
package com.zalnerix.common.entities.api.diet

data class GenerateDiet(
    val gender: Int,
    val birthdate: String,
    val height: Int,
    val weight: Double,
    val activityLevel: Int,
    val fitnessGoal: Int,
    val workoutSchedule: Int
)
