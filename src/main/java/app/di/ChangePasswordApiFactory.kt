/*
 * Creates a ChangePasswordApi from the Retrofit instance resolved in the given scope; a Retrofit
 * definition must be reachable, and the parameters are ignored.
 */
package app.di

import app.network.api.ChangePasswordApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ChangePasswordApiFactory : (Scope, DefinitionParameters) -> ChangePasswordApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ChangePasswordApi = scope.get<Retrofit>().create(ChangePasswordApi::class.java)
}
