package app.di

import app.network.booking.BookingJsonApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds BookingJsonApi from the Retrofit instance resolved in the given scope; parameters
 * ignored.
 */
object DeleteBookingApiFactory : (Scope, DefinitionParameters) -> BookingJsonApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BookingJsonApi = scope.get<Retrofit>().create(BookingJsonApi::class.java)
}
