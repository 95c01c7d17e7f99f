/*
 * Holds a checkbox question, its on-screen boxes and any stored responses, which
 * CheckboxChangeListener compares to decide what to send.
 */
package app.questionnaire.form

import android.widget.CheckBox
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

class CheckboxQuestion(
  val formQuestion: FormMapper.FormQuestion,
  val isEditing: Boolean,
  val idMemberQuestionnaire: Int
) {

  var previousResponses: ArrayList<FormMapper.FormResponse>? = null
  var checkBoxes = arrayListOf<CheckBox>()

  /**
   * Returns false when previousResponses is null.
   */
  fun hasResponse(id: Int): Boolean {
    previousResponses?.let { responses ->
      return responses.any { it.idOption == id }
    }
    return false
  }
}
