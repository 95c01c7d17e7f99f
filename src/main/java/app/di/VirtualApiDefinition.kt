/*
 * Builds an AlreLiaApi proxy from the container's shared Retrofit instance.
 */
package app.di

import app.network.api.AlreLiaApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val VirtualApiDefinition: Definition<AlreLiaApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(AlreLiaApi::class.java)
}
