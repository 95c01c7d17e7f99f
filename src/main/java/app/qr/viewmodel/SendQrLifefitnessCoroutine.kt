package app.qr.viewmodel

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sends the scanned QR code on the IO dispatcher and publishes whether the call succeeded. */
internal class SendQrLifefitnessCoroutine(private val viewModel: ReadQrViewModel, private val qrCode: String) {

    /**
     * Runs the repository call off the main thread, then writes the result back on the caller's
     * context; any non-success result publishes false.
     */
    suspend operator fun invoke() {
        val response = withContext(Dispatchers.IO) { viewModel.qrLifefitnessRepository.sendQrLifefitnessLogin(qrCode) }
        viewModel.result.value = response is Result.Success
    }
}
