package com.zalnerix.common.entities.uimodel.settings

/**
 * The profile the scale needs: birthdate as "yyyy-MM-dd", height in centimetres, gender and the
 * one-based activity level.
 */
data class BasculeConfig(
    val birthdate: String,
    val height: Int,
    val gender: Int,
    val activityLevel: Int
)
