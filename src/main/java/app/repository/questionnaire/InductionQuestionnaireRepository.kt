/*
 * Fetches the induction questionnaire and maps it with FormMapper.getInductionForm, and submits a
 * list of form responses. Both calls build their URL from url_base_hs plus an endpoint resource,
 * and both wrap the outcome in a Result.
 */
package app.repository.questionnaire

import android.content.Context
import g.k.a.h.questionnaires.FormsApi
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import app.result.Result
import retrofit2.HttpException

class InductionQuestionnaireRepository(
    private val context: Context,
    private val inductionQuestionnaireApi: FormsApi
) {

    suspend fun getInductionQuestionnaire(): Result<FormMapper.CompleteForm> {
        return try {
            Result.Success(
                FormMapper.getInductionForm(
                    inductionQuestionnaireApi.getForm(
                        context.getString(R.string.url_base_hs)
                                + context.getString(R.string.endpoint_get_induction_questionnaire)
                    ).await()
                )
            )
        } catch (e: HttpException) {
            // An HttpException and any other Exception both produce the same Failure with a null
            // second argument.
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun setInductionQuestionnaire(formResponse: ArrayList<FormMapper.FormResponse>): Result<Unit> {
        return try {
            inductionQuestionnaireApi.submitFormResponses(
                context.getString(R.string.url_base_hs)
                        + context.getString(R.string.endpoint_set_induction_questionnaire),
                formResponse
            ).await()
            // The response of the submit call is never inspected, so Success only means that await
            // did not throw.
            return Result.Success(Unit)
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
