/*
 * Builds a RewardsApi proxy from the container's shared Retrofit instance.
 */
package app.di

import g.k.a.h.rewards.RewardsApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val LoyaltyApiDefinition: Definition<RewardsApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(RewardsApi::class.java)
}
