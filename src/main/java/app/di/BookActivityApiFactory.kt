package app.di

import app.network.booking.BookingCreateApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds BookingCreateApi from the Retrofit instance resolved in the given scope; parameters
 * ignored.
 */
object BookActivityApiFactory : (Scope, DefinitionParameters) -> BookingCreateApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BookingCreateApi = scope.get<Retrofit>().create(BookingCreateApi::class.java)
}
