/*
 * Rebuilds a checkbox question's result from every box each time one is toggled, then broadcasts a
 * fixed action. Box i stands for options[i], so the checkbox list and options must be in the same
 * order. When editing, only the differences from previousResponses are sent. Otherwise each
 * checked box becomes a new response.
 */
package app.questionnaire.form

import android.content.Context
import android.content.Intent
import android.widget.CompoundButton
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

class CheckboxChangeListener(private val questionState: CheckboxQuestion, private val context: Context) :
  CompoundButton.OnCheckedChangeListener {

  override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
    val question = questionState.formQuestion
    val responses = arrayListOf<FormMapper.FormResponse>()
    // Example: there is a stored response for option 5, and boxes exist for options 5 and 7. The
    // user checks 7 and unchecks 5, so the result is a new response for 7 plus a copy of 5 marked
    // deleted, and update is true. With no change, the result is empty and update is false.
    if (questionState.isEditing) {
      question.update = false
      for (i in questionState.checkBoxes.indices) {
        if (questionState.checkBoxes[i].isChecked && !questionState.hasResponse(question.options[i].idOption)) {
          responses.add(FormMapper.FormResponse(question.options[i].idOption, idMemberQuestionnaire = questionState.idMemberQuestionnaire))
          question.update = true
        } else if (questionState.hasResponse(question.options[i].idOption) && !questionState
            .checkBoxes[i].isChecked
        ) {
          questionState.previousResponses?.forEach {
            if (it.idOption != null && it.idOption == question.options[i].idOption) {
              it.copy().apply {
                this.isDeleted = true
                this.comment = FormMapper.CommentResponse(idMemberResponse = this.id)
                responses.add(this)
                question.update = true
              }
            }
          }
        }
      }
    } else {
      for (i in questionState.checkBoxes.indices) {
        if (questionState.checkBoxes[i].isChecked) {
          responses.add(FormMapper.FormResponse(question.options[i].idOption, idMemberQuestionnaire = questionState.idMemberQuestionnaire))
        }
      }
    }
    question.result = responses
    context.sendBroadcast(Intent("com.zalnerix.questionnaires.viewmodel.ACTIVATE_BUTTON_FINISH"))
  }
}
