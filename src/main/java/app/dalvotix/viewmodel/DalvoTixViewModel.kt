/*
 * Holds the repositories and the state that the loading coroutine and the search watcher share.
 * The categories field caches the last loaded list for filtering, while the three event holders
 * carry categories, filtered videos and error messages to observers.
 */
package app.dalvotix.viewmodel

import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.VirtualRepositoryImpl
import com.zalnerix.common.entities.api.Category
import com.zalnerix.common.entities.api.Video

class DalvoTixViewModel(
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository,
    val virtualRepository: VirtualRepositoryImpl
) : ViewModel() {
    var categories: ArrayList<Category>? = null

    val categoriesLiveData = SingleLiveEvent<ArrayList<Category>>()
    val videosLiveData = SingleLiveEvent<ArrayList<Video>>()
    val errorMessageLiveData = SingleLiveEvent<String?>()
}
