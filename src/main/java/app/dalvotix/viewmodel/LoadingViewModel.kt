/*
 * Exposes a single loading flag as an event for observers.
 */
package app.dalvotix.viewmodel

import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent

class LoadingViewModel : ViewModel() {
    val isLoading = SingleLiveEvent<Boolean>()
}
