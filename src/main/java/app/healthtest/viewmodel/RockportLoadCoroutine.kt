/*
 * Loads the current user's Rockport test on the IO dispatcher. On success it builds the test's
 * line chart and publishes both as RockportTestCompleteData on the view model's state; on failure
 * it publishes null.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RockportLoadCoroutine(
    scope: CoroutineScope,
    viewModel: RockportTestViewModel,
    context: Context
) {
    val result = withContext(Dispatchers.IO) {
        viewModel.healthTestRepository.getRockportTest(
            id = viewModel.loginRepository.getUserId()
        )
    }
    when (result) {
        is Result.Success -> {
            val data = result.data
            // Here the scope is the coroutine launched by the view model, so the chart is built in
            // that context instead of on IO.
            val lineChartData = withContext(scope.coroutineContext) {
                RockportLineChartDataCoroutine(
                    data = data,
                    context = context
                ).build()
            }
            val fullData = RockportTestCompleteData(
                rockportTestData = data,
                lineChartData = lineChartData
            )

            viewModel.state.value = fullData
        }

        is Result.Failure -> {
            viewModel.state.value = null
        }
    }
}
