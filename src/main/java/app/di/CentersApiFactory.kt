package app.di

import app.network.api.CentersApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds CentersApi from the Retrofit instance resolved in the given scope.
 */
object CentersApiFactory : (Scope, n.a.c.l.a) -> CentersApi {
    override operator fun invoke(
        scope: Scope,
        parameters: n.a.c.l.a
    ): CentersApi = scope.get<Retrofit>().create(CentersApi::class.java)
}
