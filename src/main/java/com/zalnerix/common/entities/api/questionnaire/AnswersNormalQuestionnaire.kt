/*
 * Groups a member's form responses to one questionnaire.
 */
package com.zalnerix.common.entities.api.questionnaire

import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

/**
 * The member's answers to a questionnaire. responseUuid identifies the stored answers, read back
 * as id.
 */
data class AnswersNormalQuestionnaire(
    val responseUuid: Int,
    val questionnaireId: Int,
    val memberId: Int,
    val questions: ArrayList<FormMapper.FormResponse>
) {
    /**
     * Alias of responseUuid with no state of its own, so it always matches that field.
     */
    val id: Int
        get() = responseUuid
}
