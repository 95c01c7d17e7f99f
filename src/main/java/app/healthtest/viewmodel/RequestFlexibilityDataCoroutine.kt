/*
 * Loads the current user's flexibility tests and publishes them, together with a chart, to
 * FlexibilityTestViewModel. The repository call runs on Dispatchers.IO. Chart building and the
 * LiveData update happen back in the launching coroutine's context.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.result.Result
import app.chart.LineChartData
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

class RequestFlexibilityDataCoroutine(
    private val viewModel: FlexibilityTestViewModel,
    private val context: Context
) {
    suspend fun invokeSuspend() {
        when (
            val result = requestFlexibilityResult().invokeSuspend())
        {
            is Result.Success -> {
                viewModel.flexibilityResult.setValue(FlexibilityTestCompleteData(
                    flexibilityTestData = result.data,
                    lineChartData = buildLineChart(result.data)
                ))
            }
            is Result.Failure -> {
                // A failure publishes null, so observers must handle a missing result.
                viewModel.flexibilityResult.setValue(null)
            }
        }
    }

    private suspend fun buildLineChart(flexibilityTestData: FlexibilityTestData): LineChartData {
        // Using the current coroutineContext keeps chart building on the caller's dispatcher
        // instead of switching threads.
        return withContext(coroutineContext) {
            FlexibilityChartCoroutine(
                flexibilityTestData = flexibilityTestData,
                viewModel = viewModel,
                context = context
            ).invokeSuspend()
        }
    }

    private inner class requestFlexibilityResult() {
        /**
         * The user id is also read inside the IO block, so both lookups run off the caller's
         * thread.
         */
        suspend fun invokeSuspend() = withContext(Dispatchers.IO) {
            viewModel.healthTestRepository.getFlexibilityTest(
                id = viewModel.loginRepository.getUserId()
            )
        }
    }
}
