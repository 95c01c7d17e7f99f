/*
 * The generation status; the error code and message default to null.
 */
package com.zalnerix.common.entities.api.diet

data class StateGenerationDiet(
    val status: Boolean,
    val errorCode: Int? = null,
    val errorMessage: String? = null
)
