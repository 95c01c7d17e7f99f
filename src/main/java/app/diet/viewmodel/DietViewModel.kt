/*
 * Fetches diet days and intakes from DietRepository on Dispatchers.IO and posts each outcome to a
 * one-shot SingleLiveEvent that the UI observes. Validation and processing of view data are handed
 * to separate coroutine classes that receive this ViewModel. Most failures are posted as null, so
 * observers of dietDay and intakeUpdate must handle null.
 */
package app.diet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.result.Result
import app.repository.DietRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.diet.Diet
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.diet.Intake
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DietViewModel(
    val settings: SettingsRepository,
    val dietRepository: DietRepository
) : ViewModel() {

    val loading = SingleLiveEvent<Boolean>()
    val loadingAlt = SingleLiveEvent<Boolean>()
    val dietDay = SingleLiveEvent<DietViewData>()
    val intakeResult = SingleLiveEvent<Pair<Boolean, Int>>()
    val intakeUpdate = SingleLiveEvent<Pair<Int, Intake>>()
    val diet = SingleLiveEvent<Diet>()

    fun getMemberDietDay(date: String, refresh: Boolean = true, position : Int? = null) {
		// GlobalScope is not tied to the ViewModel, so this request keeps running after the
		// ViewModel is cleared, unlike the other calls here.
		GlobalScope.launch {
			val result = withContext(Dispatchers.IO) { dietRepository.requestMemberDietDay(date, refresh, position) }
			when (result) {
				is Result.Success -> dietDay.postValue(result.data as? DietViewData)
				is Result.Failure -> {
					// A failure whose error is not an ErrorData has a null code and goes to the
					// else branch.
					val errorData = (result.error as? ErrorData)
					// Error code 6006 is reported through loading instead of clearing the day
					when (errorData?.code) {
						6006 -> {
							loading.postValue(true)
						}
						else -> dietDay.postValue(null)
					}
				}
			}
		}
	}

    fun changeIntake(intake: Int, refresh: Boolean) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { dietRepository.changeIntake(intake, refresh) }
            when (result) {
                is Result.Success -> intakeUpdate.postValue(Pair(intake,result.data))
                is Result.Failure -> intakeUpdate.postValue(null)
            }
        }
    }


    fun getInkateUpdate(position: Int,date: String, intakeId : Int) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { dietRepository.getDietUpdated(date,intakeId) }
            when (result) {
                is Result.Success -> {
                    // The position must be a valid index into the returned intakes, or the
                    // indexing throws inside the coroutine.
                    intakeUpdate.postValue(Pair(position,result.data.intakes[position]))
                    diet.postValue(result.data)
                }
                is Result.Failure -> {
                    intakeUpdate.postValue(null)
                }
            }
        }
    }


    fun processDietViewData(dietViewData: DietViewData) {
        // invokeSuspend is called directly, so the work runs synchronously on the caller's thread.
        ProcessDietViewDataCoroutine(dietViewData, this).invokeSuspend()
    }

    fun validateIntake(intake: Int, checkMin: Boolean, checkMax: Boolean) {
        // Validation runs in viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch { ValidateIntakeCoroutine(this@DietViewModel, intake, checkMin, checkMax).invokeSuspend() }
    }
}
