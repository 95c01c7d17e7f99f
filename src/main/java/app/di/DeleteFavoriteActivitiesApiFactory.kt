package app.di

import app.network.booking.BookingDeleteApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds BookingDeleteApi from the Retrofit instance resolved in the given scope; the
 * parameters are ignored.
 */
object DeleteFavoriteActivitiesApiFactory : (Scope, DefinitionParameters) -> BookingDeleteApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BookingDeleteApi = scope.get<Retrofit>().create(BookingDeleteApi::class.java)
}
