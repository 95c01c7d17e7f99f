/*
 * Gives the UI an entry point that launches the Rockport loader in viewModelScope, so loading is
 * cancelled with the view model.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import android.content.Context
import app.common.livedata.SingleLiveEvent
import app.healthtest.HealthTestRepository
import app.repository.LoginRepository

class RockportTestViewModel(
    val loginRepository: LoginRepository,
    val healthTestRepository: HealthTestRepository
) : ViewModel() {
    val state = SingleLiveEvent<RockportTestCompleteData>()

    fun loadRockportData(context: Context) {
        viewModelScope.launch {
            // Here this is the launched coroutine's scope, which the loader uses for chart
            // building.
            RockportLoadCoroutine(this, this@RockportTestViewModel, context)
        }
    }
}
