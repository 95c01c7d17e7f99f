/*
 * Reads which health tests are enabled, on the IO dispatcher, and turns the enabled ones into the
 * option list shown on the progress profile. ProfileProgressViewModel.buildHealthOptions launches
 * run in viewModelScope, so the repository call runs off the main thread while the list is built
 * and posted back on the launching dispatcher. The only state this class writes is the view
 * model's progressProfileData.
 */
package app.profile.avatar

import app.result.Result
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileData
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptions
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BuildHealthOptionsCoroutine(private val viewModel: ProfileProgressViewModel) {

    suspend fun run() {
        // withContext suspends until the repository returns, so the LiveData write further down
        // runs back on viewModelScope's main dispatcher, where setting value directly is allowed.
        val options = withContext(Dispatchers.IO) {
            viewModel.healthGraphicsPermissionRepository
                .getHealthGraphicsPermission()
        }
        if (options is Result.Success) {
            // Entries are appended in the order of the checks below, so that order is the display
            // order; for example, if only the ParQ and VO2 flags are on, the list is PARQ then
            // VO2_TEST, each with its title.
            val list: MutableList<ProgressProfileOptions> = mutableListOf()
            options.data.let {
                // Each of the eleven flags adds at most one entry pairing its title with a fixed
                // type; the flags are independent, so none, some or all may appear.
                if (it.isActiveBiophysicalTest) list.add(
                    ProgressProfileOptions(
                        it.titleBiophysical,
                        ProgressProfileOptionsType.NUTRITIONAL_ANALYSIS
                    )
                )
                if (it.isActiveParQ11) list.add(
                    ProgressProfileOptions(
                        it.titleParQ,
                        ProgressProfileOptionsType.PARQ
                    )
                )
                if (it.isActiveTrackingNotes) list.add(
                    ProgressProfileOptions(
                        it.titleTracking,
                        ProgressProfileOptionsType.TRACING
                    )
                )
                if (it.isActiveMeasurementTest) list.add(
                    ProgressProfileOptions(
                        it.titleMeasurementTest,
                        ProgressProfileOptionsType.MEASUREMENTS
                    )
                )
                if (it.isActiveStrengthTest) list.add(
                    ProgressProfileOptions(
                        it.titleStrengthTest,
                        ProgressProfileOptionsType.STRENGTH_TEST
                    )
                )
                if (it.isActiveBloodPressure) list.add(
                    ProgressProfileOptions(
                        it.titleBloodPressure,
                        ProgressProfileOptionsType.BLOOD_PRESSURE
                    )
                )
                if (it.isActiveFlexibilityTest) list.add(
                    ProgressProfileOptions(
                        it.titleFlexibilityTest,
                        ProgressProfileOptionsType.FLEXIBILITY_TEST
                    )
                )
                if (it.isActiveCooperTest) list.add(
                    ProgressProfileOptions(
                        it.titleCooperTest,
                        ProgressProfileOptionsType.COOPER_TEST
                    )
                )
                if (it.isActiveRockTest) list.add(
                    ProgressProfileOptions(
                        it.titleRockTest,
                        ProgressProfileOptionsType.ROCKPORT_TEST
                    )
                )
                if (it.isActiveVO2) list.add(
                    ProgressProfileOptions(
                        it.titleVO2,
                        ProgressProfileOptionsType.VO2_TEST
                    )
                )
                if (it.isActiveMicrofit) list.add(
                    ProgressProfileOptions(
                        it.titleMicrofit,
                        ProgressProfileOptionsType.MICROFIT_TEST
                    )
                )
            }
            // A new ProgressProfileData replaces the previous value each time, and an empty list
            // is still posted when no flag is set.
            viewModel.progressProfileData.value = ProgressProfileData(list)
        } else if (options is Result.Failure) {

        }
    }
}
