package app.di

import app.network.api.TemporaryChangePasswordApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds TemporaryChangePasswordApi from the Retrofit instance resolved in the given scope;
 * parameters are ignored.
 */
object TemporaryPasswordApiFactory : (Scope, n.a.c.l.a) -> TemporaryChangePasswordApi {
    override operator fun invoke(
        scope: Scope,
        parameters: n.a.c.l.a
    ): TemporaryChangePasswordApi = scope.get<Retrofit>().create(TemporaryChangePasswordApi::class.java)
}
