/*
 * Profile settings; gender, birthdate, activityLevel and height are var, and height is an Int
 * here.
 */
package com.zalnerix.common.entities.api

data class PersonalDataSettings(
    var gender: Int,
    var birthdate: String,
    var activityLevel: Int,
    var height: Int,
    val fitnessGoal: Int,
    val workoutSchedule: Int,
    val language: String?,
    val urlPhoto: String?,
    val urlAvatar: String?,
    val urlQRCode: String?,
    val email: String?
)
