/*
 * Receives today's session read and posts the summed calories burned as a new AppFitData, which
 * replaces whatever the daily-data listener last put in appFitData.
 */
package app.profile.avatar

import app.common.livedata.FitTaskListener
import app.common.livedata.FitnessHelper
import com.zalnerix.common.entities.uimodel.profile.AppFitData
import kotlin.math.roundToInt

class FitWeightListener(private val viewModel: ProfileProgressViewModel) :
    FitTaskListener {
    override fun onFailure(exception: Exception?) {
        exception?.printStackTrace()
    }

    override fun onSuccess(result: com.google.android.gms.fitness.result.SessionReadResponse?) {
        try {
            val caloriesExpended =
                if (result != null)
                    // A null result counts as 0.0 calories; roundToInt turns 245.6 into 246, and a
                    // NaN sum throws and is caught below.
                    FitnessHelper.sumCaloriesBurned(result) else 0.0
            viewModel.appFitData.value =
                AppFitData(
                    caloriesBurned = caloriesExpended.roundToInt()
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
