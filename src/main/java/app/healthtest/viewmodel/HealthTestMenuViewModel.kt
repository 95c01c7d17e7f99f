/*
 * Exposes a one-shot VO2 state event and the login and health-test repositories. It hands the VO2
 * data request to a coroutine object that receives this view model and the context.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import android.content.Context
import app.common.livedata.SingleLiveEvent
import app.healthtest.HealthTestRepository
import app.repository.LoginRepository

class HealthTestMenuViewModel(
    val loginRepository: LoginRepository,
    val healthTestRepository: HealthTestRepository
) : ViewModel() {

    val state = SingleLiveEvent<V02TestCompleteData>()


    suspend fun requestVo2Data(context: Context) {
        RequestVo2DataCoroutine(this, context).invokeSuspend()
    }
}
