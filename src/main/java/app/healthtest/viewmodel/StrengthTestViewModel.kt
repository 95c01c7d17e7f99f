/*
 * Holds the strength-test state for the screen: makeStrengthInfoRequest loads and groups all
 * results, and changeTypeOfMuscleGroup re-posts one group from that grouping, both through
 * liveData.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import android.content.Context
import app.common.livedata.SingleLiveEvent
import app.healthtest.HealthTestRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem

class StrengthTestViewModel (val loginRepository: LoginRepository,
                             val settingsRepository: SettingsRepository,
                             val healthTestRepository: HealthTestRepository)
    : ViewModel() {

    val liveData = SingleLiveEvent<StrengthTestCompleteData?>()

    /**
     * Filled by StrengthTestRequestCoroutine and keyed by muscleGroupName; switching groups before
     * a request succeeds finds it empty.
     */
    var dataByMuscleGroup = HashMap<String, ArrayList<StrengthTestDataItem>>()

    fun makeStrengthInfoRequest(context: Context) {
        viewModelScope.launch {
            StrengthTestRequestCoroutine(this@StrengthTestViewModel, context)(this)
        }
    }

    fun changeTypeOfMuscleGroup(type: String, context: Context) {
        viewModelScope.launch {
            // An unknown type gets an empty list, so a StrengthTestCompleteData with no items is
            // still posted.
            StrengthTestChangeTypeCoroutine(type, this@StrengthTestViewModel, dataByMuscleGroup[type] ?: arrayListOf(), context)(this)
        }
    }
}
