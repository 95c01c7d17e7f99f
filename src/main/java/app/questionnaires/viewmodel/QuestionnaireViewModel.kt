package app.questionnaires.viewmodel

import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.repository.questionnaire.QuestionnaireRepository
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.CompleteForm

internal class QuestionnaireViewModel(val questionnaireRepository: QuestionnaireRepository) : ViewModel() {

    /**
     * Set by RequestQuestionnaireJob; reading it before a successful load throws
     * UninitializedPropertyAccessException.
     */
    lateinit var form: CompleteForm

    /**
     * Answer id from the saved answers, passed to updates; stays 0 until answers are loaded.
     */
    var questionId = 0

    /**
     * LiveData that emits the current form with its questions and answers.
     * Emits a [CompleteForm] when loaded successfully, or null in case of failure.
     */
    val formLiveData = SingleLiveEvent<CompleteForm?>()

    /**
     * LiveData that emits the result of the validation process.
     */
    val validationResult = SingleLiveEvent<Boolean>()

    /**
     * LiveData that emits the status of the save operation.
     * Emits  true if the save was succeeded.
     */
    val saveResult = SingleLiveEvent<Boolean>()

    /**
     * Created once per ViewModel, so registering and unregistering use the same receiver instance.
     */
    val formReceiver: FormStatusReceiver by lazy { FormStatusReceiver(this) }

    suspend fun requestQuestionnaireJob(saveAfter: Boolean, questionnaireId: Int) {
        RequestQuestionnaireJob(saveAfter, this, questionnaireId)()
    }
}
