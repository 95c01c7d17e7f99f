package com.zalnerix.common.entities.api.questionnaire

import java.io.Serializable

/**
 * A questionnaire of the member; completedOn is empty or null while it is unanswered.
 * Serializable, as the selected one is a navigation argument.
 */
data class StateQuestionnaireItem(
    val idQuestionnaire: Int,
    val name: String,
    val description: String?,
    val completedOn: String?
) : Serializable
