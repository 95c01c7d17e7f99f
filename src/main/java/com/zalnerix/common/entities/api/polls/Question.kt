/*
 * A poll question with its id, text and offered answers.
 */
package com.zalnerix.common.entities.api.polls

data class Question(
    val idQuestion: Int,
    val question: String,
    val answers: List<Answer>
)
