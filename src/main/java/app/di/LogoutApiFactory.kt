/*
 * Builds a LogoutApi with the Retrofit resolved from the given scope; the definition parameters
 * play no part in it.
 */
package app.di

import app.network.api.LogoutApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object LogoutApiFactory : (Scope, DefinitionParameters) -> LogoutApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): LogoutApi = scope.get<Retrofit>().create(LogoutApi::class.java)
}
