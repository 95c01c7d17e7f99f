/*
 * Holds a member profile: nullable text fields, an integer gender code, and Measurements with
 * height and weight as doubles.
 */
package com.zalnerix.common.entities.api

data class PersonalData(
    val name: String?,
    val lastName: String?,
    val email: String?,
    val birthdate: String?,
    val gender: Int,
    val measurements: Measurements
) {

    data class Measurements(
        val height: Double,
        val weight: Double
    )
}
