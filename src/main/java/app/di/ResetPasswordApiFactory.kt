/*
 * Resolves Retrofit from the given scope and returns the ResetPasswordApi it creates; the supplied
 * definition parameters are left unused by this factory.
 */
package app.di

import app.network.api.ResetPasswordApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ResetPasswordApiFactory : (Scope, DefinitionParameters) -> ResetPasswordApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ResetPasswordApi = scope.get<Retrofit>().create(ResetPasswordApi::class.java)
}
