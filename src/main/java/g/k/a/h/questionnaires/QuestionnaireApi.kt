/*
 * Retrofit calls for a questionnaire that fetch its state, form and saved answers, and send
 * answers by POST or PUT. The same AnswersNormalQuestionnaire type goes out on both writes and
 * comes back from getQuestionnaireAnswers, so a single model covers reading and writing answers.
 */
package g.k.a.h.questionnaires

import com.zalnerix.common.entities.api.Form
import com.zalnerix.common.entities.api.questionnaire.AnswersNormalQuestionnaire
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface QuestionnaireApi {
    @POST
    fun submitQuestionnaireAnswers(
        @Url urlSaveQuestionnaire: String,
        @Body answersNormalQuestionnaire: AnswersNormalQuestionnaire
    ): Deferred<Response<Unit>>

    @GET
    fun getQuestionnaireState(@Url urlGetQuestions: String): Deferred<StateQuestionnaire>

    @GET
    fun getQuestionnaireAnswers(@Url urlGetAnswers: String): Deferred<AnswersNormalQuestionnaire>

    @GET
    fun getQuestionnaireForm(@Url urlGetForm: String): Deferred<Form>

    /**
     * Takes the same body as submitQuestionnaireAnswers but uses PUT, and the caller chooses which
     * of the two to call.
     */
    @PUT
    fun updateQuestionnaireAnswers(
        @Url urlSaveQuestionnaire: String,
        @Body answersNormalQuestionnaire: AnswersNormalQuestionnaire
    ): Deferred<Response<Unit>>
}
