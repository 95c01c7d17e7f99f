package app.qr.viewmodel

import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.repository.QrLifefitnessRepository

/**
 * Holds the repository used by the QR send step and the single-shot outcome the view observes.
 */
class ReadQrViewModel(val qrLifefitnessRepository: QrLifefitnessRepository) : ViewModel() {
    /** Data used in the view to determine if an action has been successful */
    val result = SingleLiveEvent<Boolean>()
}
