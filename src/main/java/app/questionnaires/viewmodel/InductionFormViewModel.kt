/*
 * Holds the induction questionnaire state and runs its repository calls. Each loader switches to
 * Dispatchers.IO for the call, then publishes to the live data the fragment observes. A loaded
 * form is kept both in form, which FormValidityReceiver reads, and in formLiveData; a failure
 * posts null instead. Sending is delegated to SendInductionFormJob, which is handed this view
 * model.
 */
package app.questionnaires.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.prefs.entries.BraveVanPreferences
import app.repository.questionnaire.InductionQuestionnaireRepository
import app.result.Result
import app.repository.settings.CheckPropertyPermissionRepository
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.repositories.bravevan.BraveVanRepository

class InductionFormViewModel(
    internal val braveVanPreferences: BraveVanPreferences,
    private val checkPropertyPermissionRepository: CheckPropertyPermissionRepository,
    internal val inductionQuestionnaireRepository: InductionQuestionnaireRepository,
    private val braveVanRepository: BraveVanRepository
) : ViewModel() {

    /**
     * This is assigned only on a successful load. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var form: FormMapper.CompleteForm

    val formLiveData = SingleLiveEvent<FormMapper.CompleteForm?>()
    val formValidLiveData = MutableLiveData<Boolean>()
    val cancelAssistantLiveData = SingleLiveEvent<Boolean>()
    val onBoardingTasksLiveData = SingleLiveEvent<OnBoardingTaskList?>()

    // Publishes the validity of the current form on each received broadcast
    val broadcastReceiver by lazy { FormValidityReceiver(this) }

    fun cancelAssistant(){
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                checkPropertyPermissionRepository.checkAssistantConfig(false)
            }

            // Posts false once the assistant config has been written, whatever that call returned.
            cancelAssistantLiveData.value = false
        }
    }

    fun getInductionFormData(){
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO){
                inductionQuestionnaireRepository.getInductionQuestionnaire()
            }

            if(result is Result.Success){
                form = result.data
                formLiveData.value = result.data
            }else if (result is Result.Failure){
                formLiveData.value = null
            }
        }
    }

    fun requestBraveVanActions(){
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO){
                braveVanRepository.getOnBoardingTasks()
            }

            if(result is Result.Success){
                onBoardingTasksLiveData.value = result.data
            }else if (result is Result.Failure){
                onBoardingTasksLiveData.value = null
            }
        }
    }

    /**
     * Suspends until the job's invoke operator completes. The caller supplies the coroutine scope.
     */
    suspend fun sendInductionForm() {
        SendInductionFormJob(this)()
    }
}
