/*
 * Loads the user's VO2 tests for HealthTestMenuViewModel and publishes them, together with a
 * chart, into its state. It follows the flexibility request: the repository call runs on IO, then
 * the chart is built and published in the caller's context.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.result.Result
import app.chart.LineChartData
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

class RequestVo2DataCoroutine(
    private val viewModel: HealthTestMenuViewModel,
    private val context: Context
) {
    suspend fun invokeSuspend() {
        when (
            val result = requestVo2Result().invokeSuspend())
        {
            is Result.Success -> {
                viewModel.state.setValue(V02TestCompleteData(
                    vO2TestData = result.data,
                    lineChartData = buildLineChart(result.data)
                ))
            }
            is Result.Failure -> {
                // A failure sets state to null rather than keeping the previous value.
                viewModel.state.setValue(null)
            }
        }
    }

    private suspend fun buildLineChart(vo2TestData: V02TestData): LineChartData {
        return withContext(coroutineContext) {
            // No view model is passed in, so VO2 values are plotted without any unit conversion.
            Vo2ChartCoroutine(
                vo2TestData = vo2TestData,
                context = context
            ).invokeSuspend()
        }
    }

    private inner class requestVo2Result() {
        suspend fun invokeSuspend() = withContext(Dispatchers.IO) {
            viewModel.healthTestRepository.getV02Test(
                id = viewModel.loginRepository.getUserId()
            )
        }
    }
}
