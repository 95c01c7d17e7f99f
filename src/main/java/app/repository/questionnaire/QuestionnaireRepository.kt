/*
 * Reads questionnaire state, stored answers and the form for a questionnaire id, and saves or
 * updates a member's answers. Each URL joins url_base_hs with an endpoint resource whose format
 * arguments are filled from the id, the user id from LoginRepository or the language from
 * SettingsRepository's personal data. Every method turns a thrown Exception into Result.Failure
 * with a null second argument.
 */
package app.repository.questionnaire

import android.content.Context
import g.k.a.h.questionnaires.QuestionnaireApi
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.questionnaire.AnswersNormalQuestionnaire
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import app.result.Result

class QuestionnaireRepository(
    private val context: Context,
    private val questionnaireApi: QuestionnaireApi,
    private val loginRepository: LoginRepository,
    private val settingsRepository: SettingsRepository
) {

    suspend fun getAllQuestionnaire(questionId: Int): Result<StateQuestionnaire> {
        return try {
            val getQuestions = questionnaireApi.getQuestionnaireState(
                urlGetQuestions = context.getString(R.string.url_base_hs)
                        + context.getString(R.string.endpoint_get_questionnaire_all, questionId)
            ).await()
            return Result.Success(getQuestions)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    /**
     * The answers endpoint takes the user id as a string and then questionId as its format
     * arguments.
     */
    suspend fun getAnswersQuestionnaire(questionId: Int): Result<AnswersNormalQuestionnaire> {
        return try {
            Result.Success(
                questionnaireApi.getQuestionnaireAnswers(
                    urlGetAnswers = context.getString(R.string.url_base_hs)
                            + context.getString(
                        R.string.endpoint_get_questionnaire_answers,
                        loginRepository.getUserId().toString(),
                        questionId
                    )
                ).await()
            )
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    /**
     * The form URL is formatted with the questionnaire id and the personal-data language, so the
     * form returned depends on the current language setting.
     */
    suspend fun getNormalQuestionnaire(questionId: Int): Result<FormMapper.CompleteForm> {
        return try {
            Result.Success(
                FormMapper.getNormalForm(
                    questionnaireApi.getQuestionnaireForm(
                        urlGetForm = context.getString(R.string.url_base_hs)
                                + context.getString(
                            R.string.endpoint_get_questionnaire,
                            questionId,
                            settingsRepository.getPersonalData().language
                        )
                    ).await()
                )
            )
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun saveNormalQuestionnaire(
        questionId: Int,
        mailyResponse: ArrayList<FormMapper.FormResponse>,
        responseUuid: Int
    ): Result<Unit> {
        return try {
            // Save and update use the same endpoint_send_questionnaire URL but call different API
            // methods.
            questionnaireApi.submitQuestionnaireAnswers(
                urlSaveQuestionnaire = context.getString(R.string.url_base_hs)
                        + context.getString(R.string.endpoint_send_questionnaire, questionId),
                answersNormalQuestionnaire = AnswersNormalQuestionnaire(
                    responseUuid = responseUuid,
                    questionnaireId = questionId,
                    memberId = loginRepository.getUserId(),
                    questions = mailyResponse.apply {
                        // apply changes the caller's list in place, so each response keeps
                        // responseUuid as idMemberQuestionnaire after the call; an empty list
                        // sends no questions.
                        forEach {
                            it.idMemberQuestionnaire = responseUuid
                        }
                    }
                )
            ).await()
            // Unlike update, save does not check the status code, so any response that does not
            // throw counts as success.
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    /**
     * The responses are sent as given, without stamping idMemberQuestionnaire as
     * saveNormalQuestionnaire does.
     */
    suspend fun updateNormalQuestionnaire(
        questionId: Int,
        mailyResponse: java.util.ArrayList<FormMapper.FormResponse>,
        responseUuid: Int
    ): Result<Unit> {
        return try {
            val answer = questionnaireApi.updateQuestionnaireAnswers(
                urlSaveQuestionnaire = context.getString(R.string.url_base_hs)
                        + context.getString(R.string.endpoint_send_questionnaire, questionId),
                answersNormalQuestionnaire = AnswersNormalQuestionnaire(
                    responseUuid = responseUuid,
                    questionnaireId = questionId,
                    memberId = loginRepository.getUserId(),
                    questions = mailyResponse
                )
            ).await()
            val responseCode = answer.code()
            // Only an exact 200 counts as success; for example, a 204 response yields a Failure
            // holding a bare Exception.
            if (responseCode == 200) {
                Result.Success(Unit)
            } else {
                Result.Failure(Exception(), null)
            }
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
