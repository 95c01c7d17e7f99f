package app.profile.avatar

import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.repository.profile.ChangeProfileAvatarRepository

class SaveProfilePhotoViewModel(val repository: ChangeProfileAvatarRepository): ViewModel() {
    /**
     * This is a single-shot event, so each upload outcome reaches an observer once and is not
     * replayed after a configuration change.
     */
    val uploadResult = SingleLiveEvent<String>()
}
