/*
 * Builds a BookingPlacesApi from the Retrofit found in the given scope; the definition parameters
 * go unused, and resolution fails without Retrofit.
 */
package app.di

import app.network.booking.BookingPlacesApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object BookingPlacesApiFactory : (Scope, DefinitionParameters) -> BookingPlacesApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BookingPlacesApi = scope.get<Retrofit>().create(BookingPlacesApi::class.java)
}
