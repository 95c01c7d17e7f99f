/*
 * Holds the repositories and the one-shot questionnaire list event for the picker screen.
 * requestListJob fills questionnaires by running RequestListJob on the caller's coroutine.
 */
package app.questionnaires.viewmodel

import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.repository.LoginRepository
import app.repository.questionnaire.QuestionnaireRepository
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire

internal class SelectQuestionnairesViewModel(
    val loginRepository: LoginRepository,
    val questionnaireRepository: QuestionnaireRepository
) : ViewModel() {

    val questionnaires = SingleLiveEvent<StateQuestionnaire>()

    suspend fun requestListJob() {
        RequestListJob(this)()
    }
}
