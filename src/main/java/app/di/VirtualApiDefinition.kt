package app.di

import app.network.api.VirtualApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Built from the shared Retrofit, so calls share auth, logging and timeouts.
 */
val VirtualApiDefinition: Definition<VirtualApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(VirtualApi::class.java)
}
