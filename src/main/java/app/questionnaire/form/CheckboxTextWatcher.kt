/*
 * Recomputes an editable checkbox question's result after each text edit and broadcasts a fixed
 * action; a null Editable does neither.
 */
package app.questionnaire.form

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

class CheckboxTextWatcher(private val question: EditableCheckboxQuestion, private val context: Context) :
  TextWatcher {

  /**
   * Only the final text matters, so the other callbacks do nothing.
   */
  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

  override fun afterTextChanged(s: Editable?) {
    s?.let {
      question.formQuestion.result = question.buildResponses()
      context.sendBroadcast(Intent("com.zalnerix.questionnaires.viewmodel.ACTIVATE_BUTTON_FINISH"))
    }
  }
}
