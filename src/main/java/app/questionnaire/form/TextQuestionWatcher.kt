/*
 * Copies the field's text into the first option's response after every edit and broadcasts a fixed
 * action, even for a null Editable. When editing, an existing first response is changed in place
 * instead of replaced.
 */
package app.questionnaire.form

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

class TextQuestionWatcher(
  private val context: Context,
  private val question: TextQuestion,
  private val editText: EditText
) : TextWatcher {

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

  override fun afterTextChanged(s: Editable?) {
    s?.let {
      val formQuestion = question.formQuestion
      formQuestion.result =
          if (question.isEditing) {
            // update is computed before the text is written back, otherwise it would always be
            // false. A non-null result must hold at least one element, and a null comment leaves
            // the text unstored. Emptying the field marks the response deleted.
            formQuestion.update = formQuestion.result?.get(0)?.comment?.text != editText.text.toString()
            formQuestion.result?.let {
              it[0].comment?.text = editText.text.toString()
              it[0].isDeleted = TextUtils.isEmpty(editText.text.toString())
              return@let it
            } ?: arrayListOf(FormMapper.FormResponse(formQuestion.options[0].idOption, comment = FormMapper.CommentResponse(text = editText.text.toString())))
          } else {
            arrayListOf(FormMapper.FormResponse(formQuestion.options[0].idOption, comment = FormMapper.CommentResponse(text = editText.text.toString())))
          }
    }
    context.sendBroadcast(Intent("com.zalnerix.questionnaires.viewmodel.ACTIVATE_BUTTON_FINISH"))
  }
}
