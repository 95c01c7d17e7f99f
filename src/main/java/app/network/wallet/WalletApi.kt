package app.network.wallet

import com.zalnerix.common.entities.api.wallet.WalletData
import k.a.h0
import retrofit2.http.GET
import retrofit2.http.Url

interface WalletApi {
    @GET
    fun getWallet(@Url url: String): h0<WalletData>
}
