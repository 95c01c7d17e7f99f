/*
 * A list of ValidateIntakeItem, one per intake to mark validated or not.
 */
package com.zalnerix.common.entities.api.diet

class ValidateIntake : ArrayList<ValidateIntakeItem>()
