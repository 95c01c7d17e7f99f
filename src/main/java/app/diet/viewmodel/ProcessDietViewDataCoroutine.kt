/*
 * Applies DietViewData to DietViewModel. With requestLOPD set it only raises loading; otherwise it
 * caches menuDiet in the repository, then publishes the day to dietDay.
 */
package app.diet.viewmodel

import com.zalnerix.common.entities.api.diet.DietViewData

class ProcessDietViewDataCoroutine(
    private val dietViewData: DietViewData,
    private val viewModel: DietViewModel
) {
    fun invokeSuspend() {
        if (dietViewData.requestLOPD) {
            viewModel.loading.value = true
        } else {
            viewModel.dietRepository.menuDiet = dietViewData.menuDiet
            viewModel.dietDay.value = dietViewData
        }
    }
}
