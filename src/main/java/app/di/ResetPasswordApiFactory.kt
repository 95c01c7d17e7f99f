package app.di

import app.network.api.ResetPasswordApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds ResetPasswordApi from the Retrofit instance resolved in the given scope; parameters
 * ignored.
 */
object ResetPasswordApiFactory : (Scope, n.a.c.l.a) -> ResetPasswordApi {
    override operator fun invoke(
        scope: Scope,
        parameters: n.a.c.l.a
    ): ResetPasswordApi = scope.get<Retrofit>().create(ResetPasswordApi::class.java)
}
