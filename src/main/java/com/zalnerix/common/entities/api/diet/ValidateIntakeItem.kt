/*
 * Sets the validated flag of one intake, identified by its id.
 */
package com.zalnerix.common.entities.api.diet

data class ValidateIntakeItem(
    val idIntake: Int,
    val isValidated: Boolean
)
