/*
 * A poll id with its list of question and answer pairs.
 */
package com.zalnerix.common.entities.api.polls

data class ParamsAnswerPoll(
    val idPoll: Int,
    val answers: List<QuestionAndAnswer>
)
