/*
 * Holds a radio question and the stored response matching one of its options, which
 * selectRadioButtons finds.
 */
package app.questionnaire.form

import android.widget.RadioButton
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

class RadioQuestion(
  val formQuestion: FormMapper.FormQuestion,
  val isEditing: Boolean
) {
  var selectedResponse: FormMapper.FormResponse? = null

  /**
   * Each response pass rewrites every button, so only the last response's match stays checked, and
   * selectedResponse is the last matching one. Buttons must align with options. Empty responses
   * change nothing.
   */
  fun selectRadioButtons(radioButtons: ArrayList<RadioButton>, responses: ArrayList<FormMapper
  .FormResponse>) {
    responses.forEach { response ->
      radioButtons.forEachIndexed { index, radioButton ->
        val selected = response.idOption != null && response.idOption == formQuestion.options[index]
          .idOption
        if (selected) {
          selectedResponse = response
        }
        radioButton.isChecked = selected
      }
    }
  }
}
