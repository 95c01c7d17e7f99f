package app.di

import app.network.api.booking.ValidateAccessApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Created from the shared Retrofit instance, so base URL and auth headers match.
 */
val ValidateAccessApiDefinition: Definition<ValidateAccessApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(ValidateAccessApi::class.java)
}
