/*
 * Holds one one-shot event that carries a personal photo of any type.
 */
package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent

class PlaceholderViewModel : ViewModel() {
    val personalPhoto = SingleLiveEvent<Any>()
}
