/*
 * Builds a LoginApi with the Retrofit resolved from the given scope; the definition parameters
 * play no part in it.
 */
package app.di

import app.network.api.LoginApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object LoginApiFactory : (Scope, DefinitionParameters) -> LoginApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): LoginApi = scope.get<Retrofit>().create(LoginApi::class.java)
}
