/*
 * Turns rows of a checkbox plus a comment field into responses for a question, with row i matching
 * options[i]. The caller fills itemViews, and the views are read again on each call, so the result
 * follows the current screen. When editing, rows are compared with previousResponses and only
 * changes are returned, with update set true if there are any. Otherwise each checked row with a
 * non-empty comment is returned.
 */
package app.questionnaire.form

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

class EditableCheckboxQuestion(
  val formQuestion: FormMapper.FormQuestion,
  val isEditing: Boolean,
  val idMemberQuestionnaire: Int
) {
  var previousResponses: ArrayList<FormMapper.FormResponse>? = null

  var itemViews = arrayListOf<View>()

  fun buildResponses(): ArrayList<FormMapper.FormResponse> {
    val responses = ArrayList<FormMapper.FormResponse>()
    if (isEditing) {
      formQuestion.update = false
      for (i in itemViews.indices) {
        val hasResponse = previousResponses?.any {
          it.idOption == formQuestion.options[i].idOption
        } == true
        val comment = itemViews[i].findViewById<EditText>(R.id.item_form_edit_text).text.toString()
        val isCheckboxChecked = itemViews[i].findViewById<CheckBox>(R.id.item_form_checkbox).isChecked
        // Case one: the box is still checked and the stored comment differs from the field. Each
        // matching stored response is resent with the new text, keeping its id and isDeleted, and
        // idMemberResponse becomes 0 when it had no comment. A stored response with no comment
        // object and an empty field counts as changed, because null differs from an empty string.
        if (hasResponse && isCheckboxChecked && previousResponses?.any {
            it.idOption == formQuestion.options[i].idOption
                && it.comment?.text != comment
          } == true) {
          previousResponses?.forEach {
            if (it.idOption == formQuestion.options[i].idOption) {
              responses.add(
                FormMapper.FormResponse(
                  idOption = it.idOption,
                  idQuestion = it.idQuestion,
                  isDeleted = it.isDeleted,
                  comment = FormMapper.CommentResponse(comment, it.comment?.idMemberResponse ?: 0),
                  id = it.id,
                  idMemberQuestionnaire = it.idMemberQuestionnaire
                )
              )
              formQuestion.update = true
            }
          }
        } else if (hasResponse && !isCheckboxChecked) {
          previousResponses?.forEach {
            if (it.idOption == formQuestion.options[i].idOption) {
              responses.add(
                FormMapper.FormResponse(
                  idOption = it.idOption,
                  idQuestion = it.idQuestion,
                  isDeleted = true,
                  comment = FormMapper.CommentResponse(comment, it.comment?.idMemberResponse ?: 0),
                  id = it.id,
                  idMemberQuestionnaire = it.idMemberQuestionnaire
                )
              )
              formQuestion.update = true
            }
          }
        } else if (!hasResponse && isCheckboxChecked) {
          if (comment.isNotEmpty()) {
            responses.add(
              FormMapper.FormResponse(
                idOption = formQuestion.options[i].idOption,
                comment = FormMapper.CommentResponse(
                  text = comment
                ),
                idMemberQuestionnaire = idMemberQuestionnaire

              )
            )
            formQuestion.update = true
          }
        }
      }
    } else {
      itemViews.indices.filter {
        itemViews[it].findViewById<CheckBox>(R.id.item_form_checkbox).isChecked
      }.forEach {
        val comment = itemViews[it].findViewById<EditText>(R.id.item_form_edit_text).text.toString()
        if (comment.isNotEmpty()) {
          responses.add(
            FormMapper.FormResponse(
              idOption = formQuestion.options[it].idOption,
              comment = FormMapper.CommentResponse(text = comment),
              idMemberQuestionnaire = idMemberQuestionnaire
            )
          )
        }
      }
    }
    return responses
  }
}
