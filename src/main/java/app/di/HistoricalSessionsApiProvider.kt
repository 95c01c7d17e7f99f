package app.di

import g.k.a.h.training.HistoricalSessionsApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin provider with arity 2; p2 is ignored and the scope's Retrofit instance configures the
 * client.
 */
internal object HistoricalSessionsApiProvider : Lambda<Any>(2),
    Function2<Scope, DefinitionParameters, Any> {
    /**
     * Returns Any, so callers must resolve this binding as HistoricalSessionsApi.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): Any {
        val retrofit = p1.get<Retrofit>()
        return retrofit.create(HistoricalSessionsApi::class.java)
    }
}
