package app.login.viewmodel

import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CenterTextFilter(
    private val query: String,
    private val viewModel: SignUpCenterViewModel,
    private val centers: ArrayList<CentersToRegisterItem>
) {

    suspend operator fun invoke() {
        // An empty query shows the full list unchanged.
        if (query.isEmpty()) {
            viewModel.centersLiveData.postValue(centers)
        } else {
            val filteredCenters = withContext(Dispatchers.IO) {
                // Matches any part of the name ignoring case, so a partial query such as a prefix
                // narrows the list.
                centers.filter { x -> x.name.contains(query, ignoreCase = true) }
            }
            viewModel.centersLiveData.postValue(filteredCenters)
        }
    }
}
