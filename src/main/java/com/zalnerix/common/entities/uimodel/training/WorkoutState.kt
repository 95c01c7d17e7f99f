/*
 * Three workout outcomes, each with a numeric value from 0 to 2 and a status icon drawable.
 */
package com.zalnerix.common.entities.uimodel.training

import com.proyecto.be24fit.R

enum class WorkoutState(var value: kotlin.Int, var icon: kotlin.Int) {
    COMPLETED(value = 0, icon = R.drawable.ic_check_circle_green),
    CANCELED(value = 1, icon = R.drawable.ic_canceled_red),
    PENDING(value = 2, icon = R.drawable.ic_round)
}
