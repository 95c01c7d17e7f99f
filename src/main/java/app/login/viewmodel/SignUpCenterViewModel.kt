package app.login.viewmodel

import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent

class SignUpCenterViewModel : ViewModel() {
    /**
     * Receives either the full or the filtered center list from CenterTextFilter.
     */
    val centersLiveData: SingleLiveEvent<List<CentersToRegisterItem>> = SingleLiveEvent()
}
