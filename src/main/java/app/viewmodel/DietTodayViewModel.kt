/*
 * Fetches the member's diet for the current day and publishes a summary through the single-fire
 * dietToday event. canCreateDiet is a synchronous check of a permission flag from the settings
 * repository. A successful load with a menu publishes calorie figures. A failure carrying
 * ErrorData publishes a summary holding only the error code. Other failures and incomplete data
 * publish null, and a result that is neither Success nor Failure publishes nothing.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.repository.DietRepository
import app.repository.SettingsRepository
import app.result.Result
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DietTodayViewModel(
    private val dietRepository: DietRepository,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    val dietToday = SingleLiveEvent<DietTodayData?>()

    fun canCreateDiet(): Boolean {
        return settingsRepository.getCenterSettingAndPermission()
            .centerPermission
            .canMemberCreateDiet
    }

    fun requestDietToday() {
        viewModelScope.launch {
            val resultDiet = withContext(Dispatchers.IO) {
                // The date is built on the IO thread at call time from the device clock and
                // default locale, and forceLoad is true, so each call asks the repository to load
                // again rather than reuse earlier data.
                val actualDate = SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.getDefault()
                ).format(Calendar.getInstance().time)
                dietRepository.requestMemberDietDay(
                    date = actualDate,
                    forceLoad = true,
                    null
                )
            }

            if (resultDiet is Result.Success) {
                // A success whose data is not DietViewData or has no menuDiet publishes null so
                // observers can clear the view.
                if (resultDiet.data is DietViewData && resultDiet.data.menuDiet != null) {
                    // Position 0 uses the workout diet, any other the rest diet
                    val today = resultDiet.data.menuDiet!!.workoutDiet.takeIf {
                        resultDiet.data.dietPosition == 0
                    } ?: resultDiet.data.menuDiet!!.restDiet

                    // toInt truncates the calorie values, e.g. 1850.9 becomes 1850. The fourth
                    // argument comes from the repository's menuDiet property, not from this
                    // result.
                    dietToday.value = DietTodayData(
                        today.kcalsCompleted.toInt(),
                        today.kcalsObjetive.toInt(),
                        resultDiet.data.dietPosition,
                        dietRepository.menuDiet
                    )
                } else {
                    dietToday.value = null
                }
            } else if (resultDiet is Result.Failure) {
                // The UI receives only the error code from ErrorData; the other fields use
                // DietTodayData's defaults.
                if (resultDiet.error is ErrorData) {
                    dietToday.value = DietTodayData(
                        errorCode = (resultDiet.error as ErrorData).code
                    )
                } else {
                    dietToday.value = null
                }
            }
        }
    }
}
