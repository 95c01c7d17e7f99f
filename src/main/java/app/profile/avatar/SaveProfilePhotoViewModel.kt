/*
 * Holds the avatar repository and a single-delivery event for the upload outcome.
 * savePhotoInCompose runs the upload in viewModelScope, so the upload is cancelled when the view
 * model is cleared.
 */
package app.profile.avatar

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import android.content.Context
import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.repository.profile.ChangeProfileAvatarRepository

class SaveProfilePhotoViewModel(val repository: ChangeProfileAvatarRepository): ViewModel() {
    val uploadResult = SingleLiveEvent<String>()

    fun savePhotoInCompose(context: Context, fileName: String) {
        viewModelScope.launch { SaveImageInBase64Coroutine(this@SaveProfilePhotoViewModel, context, fileName).saveImageInBase64() }
    }
}
