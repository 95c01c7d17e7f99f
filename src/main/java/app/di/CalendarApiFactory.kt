package app.di

import app.network.api.training.CalendarApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds CalendarApi from the Retrofit instance resolved in the given scope.
 */
object CalendarApiFactory : (Scope, n.a.c.l.a) -> CalendarApi {
    override operator fun invoke(
        scope: Scope,
        parameters: n.a.c.l.a
    ): CalendarApi = scope.get<Retrofit>().create(CalendarApi::class.java)
}
