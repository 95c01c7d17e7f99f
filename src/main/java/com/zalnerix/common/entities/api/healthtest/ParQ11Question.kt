/*
 * One question text with its boolean answer, both required.
 */
package com.zalnerix.common.entities.api.healthtest

data class ParQ11Question(
    val question: String,
    val answer: Boolean
)
