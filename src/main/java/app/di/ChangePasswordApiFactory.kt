package app.di

import app.network.api.ChangePasswordApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds ChangePasswordApi from the Retrofit instance resolved in the given scope; parameters
 * ignored.
 */
object ChangePasswordApiFactory : (Scope, n.a.c.l.a) -> ChangePasswordApi {
    override operator fun invoke(
        scope: Scope,
        parameters: n.a.c.l.a
    ): ChangePasswordApi = scope.get<Retrofit>().create(ChangePasswordApi::class.java)
}
