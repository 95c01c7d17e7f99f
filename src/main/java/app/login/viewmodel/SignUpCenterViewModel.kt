package app.login.viewmodel

import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import kotlinx.coroutines.launch

class SignUpCenterViewModel : ViewModel() {
    /**
     * Receives either the full or the filtered center list from CenterTextFilter.
     */
    val centersLiveData: SingleLiveEvent<List<CentersToRegisterItem>> = SingleLiveEvent()

    /** Posts the centers that match text to centersLiveData, or all of them for an empty text. */
    fun filterList(listCenters: ArrayList<CentersToRegisterItem>, text: String) {
        viewModelScope.launch {
            CenterTextFilter(text, this@SignUpCenterViewModel, listCenters)()
        }
    }
}
