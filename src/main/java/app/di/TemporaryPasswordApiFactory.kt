package app.di

import app.network.api.PasswordApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds PasswordApi from the Retrofit instance resolved in the given scope;
 * parameters are ignored.
 */
object TemporaryPasswordApiFactory : (Scope, DefinitionParameters) -> PasswordApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): PasswordApi = scope.get<Retrofit>().create(PasswordApi::class.java)
}
