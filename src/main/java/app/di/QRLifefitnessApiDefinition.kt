/*
 * Builds a HeadersPostApi proxy from the container's Retrofit, routed through the shared
 * interceptors.
 */
package app.di

import app.network.api.HeadersPostApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val QRLifefitnessApiDefinition: Definition<HeadersPostApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(HeadersPostApi::class.java)
}
