/*
 * The current intake id with its fats, hydrate and protein amounts as integers.
 */
package com.zalnerix.common.entities.api.diet

data class ChangeIntake(
    val currentFats: Int,
    val currentHydrate: Int,
    val currentIdIntake: Int,
    val currentProtein: Int
)
