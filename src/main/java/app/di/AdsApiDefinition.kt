/*
 * Builds an AdsApi proxy from the container's shared Retrofit for injection.
 */
package app.di

import app.network.api.AdsApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val AdsApiDefinition: Definition<AdsApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(AdsApi::class.java)
}
