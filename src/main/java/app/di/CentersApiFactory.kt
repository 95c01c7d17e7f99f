/*
 * Resolves Retrofit from the given scope and returns a CentersApi created from it; the definition
 * parameters are not used.
 */
package app.di

import app.network.api.CentersApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object CentersApiFactory : (Scope, DefinitionParameters) -> CentersApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CentersApi = scope.get<Retrofit>().create(CentersApi::class.java)
}
