package app.di

import g.k.a.h.training.HistoricalSessionsApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin provider taking the scope and the parameters; p2 is ignored and the scope's Retrofit instance configures the
 * client.
 */
internal object HistoricalSessionsApiProvider : (Scope, DefinitionParameters) -> HistoricalSessionsApi {
    override fun invoke(p1: Scope, p2: DefinitionParameters): HistoricalSessionsApi {
        val retrofit = p1.get<Retrofit>()
        return retrofit.create(HistoricalSessionsApi::class.java)
    }
}
