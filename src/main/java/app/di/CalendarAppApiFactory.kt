package app.di

import app.network.booking.CalendarApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds CalendarApi from the Retrofit instance resolved in the given scope; parameters
 * ignored.
 */
object CalendarAppApiFactory : (Scope, DefinitionParameters) -> CalendarApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CalendarApi = scope.get<Retrofit>().create(CalendarApi::class.java)
}
