package app.healthtest.viewmodel

import android.content.Context
import app.result.Result
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 1st - Retrieve data from api in IO dispatcher
 * 2nd - Get CooperTestData and build the chart inside CooperLineChartCoroutine
 * 3rd - post CooperTestCompleteData to liveData
 */
class CooperTestRequestCoroutine(
        private val viewModel: CooperTestViewModel,
        private val context: Context) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Runs the member lookup and the request on the IO dispatcher so the caller's thread is
        // not blocked by network or disk work.
        val result = withContext(Dispatchers.IO){
            //use already logged Member
            val memberId = viewModel.loginRepository.getUserId()
            viewModel.healthTestRepository.getCooperTest(memberId)
        }
        when(result){
            is Result.Success -> {
                val cooperTestData: CooperTestData = result.data

                // Switches back to the caller's scope context before building the chart and
                // posting the result.
                val lineChartData = withContext(scope.coroutineContext){
                    CooperLineChartCoroutine(cooperTestData, viewModel, context)
                }
                viewModel.liveData.value = CooperTestCompleteData(cooperTestData, lineChartData)

            }
            is Result.Failure -> {
                // Posts null so observers can tell that the request failed. No partial data is
                // ever posted.
                viewModel.liveData.value = null
            }
        }
    }
}
