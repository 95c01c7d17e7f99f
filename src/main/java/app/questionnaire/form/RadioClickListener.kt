/*
 * Handles a click on one of a question's radio buttons. It checks only that button, maps its index
 * in radioButtons to options, stores the resulting response as the question's result and
 * broadcasts a fixed action. When editing, the choice is compared with the RadioQuestion's
 * selectedResponse, so update is true only if the choice changed.
 */
package app.questionnaire.form

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

class RadioClickListener(
  private val radioButtons: ArrayList<RadioButton>,
  private val radioQuestion: RadioQuestion,
  private val context: Context
) : View.OnClickListener {

  override fun onClick(clickedButton: View) {
    // Buttons are matched by view id, so ids must differ. If the clicked view is not in the list,
    // no button stays checked and the result becomes empty.
    for (currentRadioButton in radioButtons) {
      currentRadioButton.isChecked = currentRadioButton.id == clickedButton.id
    }

    val question = radioQuestion.formQuestion
    val responses = arrayListOf<FormMapper.FormResponse>()
    val selectedButton = radioButtons.find { it.isChecked }
    selectedButton?.let {
      val clickedResponse = question.options[radioButtons.indexOf(selectedButton)]
      if (radioQuestion.isEditing) {
        // With no stored selection yet, the clicked option becomes a new response.
        if (radioQuestion.selectedResponse == null) {
          responses.add(FormMapper.FormResponse(clickedResponse.idOption))
          question.update = true
        } else {
          // Clicking the stored option resends the stored response unchanged. Any other option
          // resends a copy with only idOption swapped, so the stored id is kept.
          when (radioQuestion.selectedResponse?.idOption) {
            clickedResponse.idOption -> {
              responses.add(radioQuestion.selectedResponse!!)
              question.update = false
            }
            else -> {
              radioQuestion.selectedResponse?.copy()?.apply {
                idOption = question.options[radioButtons.indexOf(selectedButton)].idOption
                responses.add(this)
                question.update = true
              }
            }
          }
        }
      } else {
        responses.add(FormMapper.FormResponse(clickedResponse.idOption))
      }
    }
    question.result = responses
    context.sendBroadcast(Intent("com.zalnerix.questionnaires.viewmodel.ACTIVATE_BUTTON_FINISH"))
  }
}
