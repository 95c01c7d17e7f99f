/*
 * Fetches wallet data from an endpoint on the url_base_tg_center base instead of the booking base,
 * and returns it as Result.Success or the caught exception as Result.Failure.
 */
package app.wallet

import android.content.Context
import app.network.wallet.WalletApi
import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.wallet.WalletData

class WalletRepository(
    private val context: Context,
    private val walletApi: WalletApi
) {

    suspend fun getWalletInfo(): Result<WalletData> {
        return try {
            val urlEndPoint = context.getString(R.string.url_base_tg_center) +
                    context.getString(R.string.endpoint_wallet_info)

            val walletData = walletApi.getWallet(
                urlEndPoint
            ).await()

            Result.Success(walletData)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
