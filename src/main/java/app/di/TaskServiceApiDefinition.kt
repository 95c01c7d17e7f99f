/*
 * Builds an OnboardingApi proxy from the container's shared Retrofit for injection.
 */
package app.di

import app.network.api.OnboardingApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val TaskServiceApiDefinition: Definition<OnboardingApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(OnboardingApi::class.java)
}
