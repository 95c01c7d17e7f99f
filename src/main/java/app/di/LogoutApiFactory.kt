package app.di

import app.network.api.LogoutApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds LogoutApi from the Retrofit instance resolved in the given scope.
 */
object LogoutApiFactory : (Scope, n.a.c.l.a) -> LogoutApi {
    override operator fun invoke(
        scope: Scope,
        parameters: n.a.c.l.a
    ): LogoutApi = scope.get<Retrofit>().create(LogoutApi::class.java)
}
