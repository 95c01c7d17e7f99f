package app.di

import app.network.api.booking.CalendarAppApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds CalendarAppApi from the Retrofit instance resolved in the given scope; parameters
 * ignored.
 */
object CalendarAppApiFactory : (Scope, n.a.c.l.a) -> CalendarAppApi {
    override operator fun invoke(
        scope: Scope,
        parameters: n.a.c.l.a
    ): CalendarAppApi = scope.get<Retrofit>().create(CalendarAppApi::class.java)
}
