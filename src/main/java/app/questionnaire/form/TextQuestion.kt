/*
 * Pairs a text question with the editing flag read by TextQuestionWatcher.
 */
package app.questionnaire.form

import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

class TextQuestion(val formQuestion: FormMapper.FormQuestion, val isEditing: Boolean)
