/*
 * Works on one set of page and question objects: getNormalForm or getInductionForm wraps the
 * form's own page list, addAnswers fills each result, checkQuestionsForm tests them and the
 * getResult functions gather them. Nothing is copied, so changes from any step, such as the
 * idQuestion stamped on gathered answers, show in the form. A form without questions passes
 * checkQuestionsForm, since all is true on empty lists.
 */
package com.zalnerix.common.entities.uimodel.questionnaires

import com.zalnerix.common.entities.api.Form
import com.zalnerix.common.entities.api.questionnaire.AnswersNormalQuestionnaire

/**
 * Turns a questionnaire form into the pages the form screens show, and the answers given on
 * them into the responses sent back. Each question keeps its answers in result while the member
 * edits it; update marks a question whose earlier answers were changed.
 */
object FormMapper {

    /**
     * type is the value stored in FormQuestion.typeEnum; it starts at 1, unlike ordinal.
     */
    enum class FormTypeEnum(val type: Int) {
        CHECK_COMPONENT(1),
        CHECK_TEXT_COMPONENT(2),
        TEXT_COMPONENT(3),
        RADIO_COMPONENT(4)
    }

    data class CompleteForm(
        val pages: ArrayList<FormPage>,
        var isCompleted: Boolean = false
    )

    data class FormPage(
        val namePage: String?,
        val descriptionPage: String?,
        val questions: ArrayList<FormQuestion>
    )

    /**
     * typeEnum is the type of a FormTypeEnum constant.
     */
    data class FormQuestion(
        val idQuestion: Int,
        val title: String,
        val typeEnum: Int,
        val options: List<FormOption>,
        var result: ArrayList<FormResponse>? = null,
        var update: Boolean = false
    )

    data class FormOption(
        val idOption: Int,
        val text: String
    )

    /**
     * One answer: the option chosen, with the text typed for it in comment. id and
     * idMemberQuestionnaire are set for answers already stored; isDeleted removes one of them.
     */
    data class FormResponse(
        var idOption: Int? = null,
        var idQuestion: Int? = null,
        var isDeleted: Boolean = false,
        var comment: CommentResponse? = null,
        var id: Int? = null,
        var idMemberQuestionnaire: Int? = null
    )

    data class CommentResponse(
        var text: String? = null,
        var idMemberResponse: Int? = null
    )

    /**
     * Shares form.pages rather than copying it, so edits to the pages reach the Form too.
     */
    fun getNormalForm(form: Form): CompleteForm = CompleteForm(form.pages)

    fun getInductionForm(form: Form): CompleteForm = CompleteForm(form.pages)

    /**
     * Puts each stored answer on the question it belongs to.
     */
    fun addAnswers(form: CompleteForm, answers: AnswersNormalQuestionnaire): CompleteForm {
        /**
         * Replaces every result, so a question with no stored answer gets an empty list and counts
         * as unanswered. Answers for questions 5, 5 and 7 give question 5 two answers and question
         * 7 one; an answer whose id matches no question is placed nowhere.
         */
        for (page in form.pages) {
            for (question in page.questions) {
                question.result =
                    ArrayList(answers.questions.filter { it.idQuestion == question.idQuestion })
            }
        }
        return form
    }

    /**
     * True when every question of the form has at least one answer.
     */
    fun checkQuestionsForm(form: CompleteForm): Boolean =
        form.pages.all { page -> page.questions.all { !it.result.isNullOrEmpty() } }

    /**
     * Gathers every answer, changed or not, through getResultInductionForm.
     */
    fun getResultNormalForm(form: CompleteForm): ArrayList<FormResponse> =
        getResultInductionForm(form.pages)

    /**
     * The answers of the questions changed since they were stored.
     */
    fun getUpdateResultNormalForm(form: CompleteForm): ArrayList<FormResponse> {
        val responses = ArrayList<FormResponse>()
        for (page in form.pages) {
            for (question in page.questions) {
                // An unchanged question adds nothing here, however many answers it holds.
                if (question.update) {
                    responses.addAll(questionResponses(question))
                }
            }
        }
        return responses
    }

    /**
     * Every answer of the pages, each with the id of its question.
     */
    fun getResultInductionForm(pages: ArrayList<FormPage>): ArrayList<FormResponse> {
        val responses = ArrayList<FormResponse>()
        for (page in pages) {
            for (question in page.questions) {
                responses.addAll(questionResponses(question))
            }
        }
        return responses
    }

    /**
     * onEach sets idQuestion on the stored responses themselves and returns the same list, so the
     * form's results change too; a null result adds nothing.
     */
    private fun questionResponses(question: FormQuestion): List<FormResponse> =
        question.result.orEmpty().onEach { it.idQuestion = question.idQuestion }
}
