/*
 * One intake of a diet; only kcals is var, and making defaults to null.
 */
package com.zalnerix.common.entities.api.diet

import java.io.Serializable

data class Intake(
    val idIntake: Int,
    val name: String?,
    val observation: String?,
    var kcals: Int,
    val proteins: Double,
    val hydratos: Double,
    val fats: Double,
    val isValidated: Boolean,
    val making: String? = null
) : Serializable
