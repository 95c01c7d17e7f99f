/*
 * Sends a QR-based login to an integration service. A key is cut out of the scanned QR text and
 * joined with the user id into an endpoint, which is posted with a custom header. Every outcome
 * comes back as a Result.
 */
package app.repository

import android.content.Context
import app.network.api.HeadersPostApi
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success
import com.proyecto.be24fit.R

class QrLifefitnessRepository constructor(
    private val context: Context,
    private val qrLifefitnessApi: HeadersPostApi,
    private val loginRepository: LoginRepository
) {

    suspend fun sendQrLifefitnessLogin(qrValue: String): Result<Unit> {
        val indexOfSplitter = "l="
        val indexOfEnd = "&x"
        val randomLifefitnessKey =
            try {
                // Takes the text after the first "l=" up to the next "&x", so "a?l=K1&x=2" gives
                // "K1". If there is no "l=", index 1 throws and the key becomes empty.
                qrValue.split(indexOfSplitter)[1].split(indexOfEnd)[0]
            } catch (e: Exception) {
                ""
            }

        return try {
            // An empty key returns Failure before any network call.
            if (randomLifefitnessKey.isEmpty()) return Failure(Throwable(), null)
            val urlTgIntegration = context.getString(R.string.url_tg_integration)
            val userId = loginRepository.getUserId()
            val endpointQrLifefitness =
                context.getString(R.string.endpoint_qr_lifefitness, userId, randomLifefitnessKey)
            val urlGetQRLifefitness = "$urlTgIntegration$endpointQrLifefitness"
            val headersAuthorization = mapOf("X-idtgcustom" to context.getString(R.string.idTgCustom))
            // The response is discarded; only whether await throws decides success.
            qrLifefitnessApi.postWithHeaders(urlGetQRLifefitness, headersAuthorization).await()
            Success(Unit)
        } catch (e: Exception) {
            Failure(e, null)
        }
    }

}
