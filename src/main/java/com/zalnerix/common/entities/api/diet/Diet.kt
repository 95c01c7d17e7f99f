/*
 * A diet with its intakes, kcal completed and target, and macro percentages; Serializable as part
 * of MenuDietDay.
 */
package com.zalnerix.common.entities.api.diet

import java.io.Serializable

data class Diet(
    val id: Int,
    val intakes: ArrayList<Intake>,
    val kcalsCompleted: Double,
    val kcalsObjetive: Double,
    val proteinPercentage: Double,
    val hydratesPercentage: Double,
    val fatPercentage: Double
) : Serializable
