package app.di

import app.network.api.rewards.LoyaltyApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Built from the shared Retrofit, so it uses the same converter and call adapter.
 */
val LoyaltyApiDefinition: Definition<LoyaltyApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(LoyaltyApi::class.java)
}
