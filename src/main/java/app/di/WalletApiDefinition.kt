/*
 * Builds a WalletApi proxy from the container's shared Retrofit instance.
 */
package app.di

import app.network.wallet.WalletApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val WalletApiDefinition: Definition<WalletApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(WalletApi::class.java)
}
