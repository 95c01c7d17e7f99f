/*
 * Builds an OptionsMenuApi proxy from the container's shared Retrofit for injection.
 */
package app.di

import app.network.api.OptionsMenuApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val OptionsMenuApiDefinition: Definition<OptionsMenuApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(OptionsMenuApi::class.java)
}
