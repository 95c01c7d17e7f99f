/*
 * A named list type of questionnaire items, usable where a concrete class is needed.
 */
package com.zalnerix.common.entities.api.questionnaire

class StateQuestionnaire : ArrayList<StateQuestionnaireItem>()
