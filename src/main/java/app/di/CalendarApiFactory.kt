/*
 * Creates the CalendarApi from the g.k.a.h.training package using the Retrofit resolved from the
 * scope; the definition parameters are never read.
 */
package app.di

import g.k.a.h.training.CalendarApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object CalendarApiFactory : (Scope, DefinitionParameters) -> CalendarApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CalendarApi = scope.get<Retrofit>().create(CalendarApi::class.java)
}
