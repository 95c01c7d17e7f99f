/*
 * Retrofit GET that fetches WalletData from a caller-supplied URL as a Deferred.
 */
package app.network.wallet

import com.zalnerix.common.entities.api.wallet.WalletData
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface WalletApi {
    @GET
    fun getWallet(@Url url: String): Deferred<WalletData>
}
