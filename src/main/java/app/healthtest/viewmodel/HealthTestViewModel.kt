/*
 * Gives callers the health test repository and offers a one-shot loading flag; it defines no
 * methods.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.healthtest.HealthTestRepository

class HealthTestViewModel(
    @JvmField val healthTestRepository: HealthTestRepository
) : ViewModel() {

    val loadingState = SingleLiveEvent<Boolean>()

}
