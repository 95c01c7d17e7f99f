/*
 * Fetches the current user's blood pressure record on the IO dispatcher and turns it into the
 * screen model published on the view model's state. On success, legend categories become table
 * rows under three translated column titles, and each test becomes a BloodPressureValue. The last
 * test supplies the headline systolic, diastolic and fcr readings, and a line chart built from
 * that info completes the BloodPressureTestCompleteData. A failed fetch or an empty test list sets
 * the state to null, so observers must accept null.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.healthtest.BloodPressureInfo
import com.zalnerix.common.entities.uimodel.healthtest.BloodPressureValue
import com.zalnerix.common.entities.uimodel.healthtest.TableData
import com.zalnerix.common.entities.uimodel.healthtest.TableValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BloodPressureLoadCoroutine(
    scope: CoroutineScope,
    context: Context,
    viewModel: BloodPressureTestViewModel
) {
    // The user id is read inside the IO block, so both repository calls run off the caller's
    // dispatcher; the code after it resumes in the caller's context, where the state is set.
    val result = withContext(Dispatchers.IO) {
        viewModel.healthTestRepository.getBloodPressureTest(
            viewModel.loginRepository.getUserId()
        )
    }

    when (result) {
        is Result.Success -> {
            val data = result.data
            val titles = arrayListOf(
                context.getString(R.string.txt_categories),
                context.getString(R.string.txt_systotic_blood_pressure),
                context.getString(R.string.txt_diastotic_blood_pressure)
            )
            val values = arrayListOf<TableValues>()
            val legends = data.legend.categories
            // Each legend entry becomes one row with its key in the first cell followed by its
            // values; for example, a key with two values gives a three-cell row lining up with the
            // three titles.
            for (legend in legends) {
                val valueList = arrayListOf<String>()
                valueList.add(legend.key)
                valueList.addAll(legend.value)
                values.add(TableValues(valueList))
            }

            val tableData = TableData(
                titles = titles,
                values = values
            )

            val bloodPressureTests = arrayListOf<BloodPressureValue>()
            for (test in data.tests) {
                bloodPressureTests.add(
                    BloodPressureValue(
                        systoticPressure = test.systolic,
                        diastoticPressure = test.diastolic,
                        fcr = test.fcr,
                        date = test.date
                    )
                )
            }

            // With no tests there is no latest reading to show, so the state is cleared instead of
            // being built from an empty list.
            if (bloodPressureTests.isEmpty()) {
                viewModel.state.value = null
            } else {
                // The last element, in the order the repository returned the tests, is taken as
                // the current reading.
                val testsData = BloodPressureInfo(
                    systoticPressure = bloodPressureTests.last().systoticPressure,
                    diastoticPressure = bloodPressureTests.last().diastoticPressure,
                    fcr = bloodPressureTests.last().fcr,
                    tableData = tableData,
                    tests = bloodPressureTests
                )

                // Chart building runs in the coroutine context of the scope passed in by the view
                // model, not on IO.
                val lineChartData = withContext(scope.coroutineContext) {
                    BloodPressureLineChartDataCoroutine(
                        info = testsData,
                        context = context
                    ).build()
                }

                val fullData = BloodPressureTestCompleteData(
                    info = testsData,
                    lineChartData = lineChartData
                )

                viewModel.state.value = fullData
            }
        }

        is Result.Failure -> {
            viewModel.state.value = null
        }
    }
}
