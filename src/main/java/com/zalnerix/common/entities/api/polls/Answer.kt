package com.zalnerix.common.entities.api.polls

/**
 * type 1 is a free text answer; icon is the face index the face polls match against.
 */
data class Answer(
    val idAnswer: Int,
    val answer: String,
    val type: Int,
    val icon: Int
)
