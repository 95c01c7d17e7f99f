/*
 * Creates a PersonalDataApi from the Retrofit resolved in the given scope; the definition
 * parameters are accepted but never read.
 */
package app.di

import app.network.api.PersonalDataApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object PersonalDataApiFactory : (Scope, DefinitionParameters) -> PersonalDataApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): PersonalDataApi = scope.get<Retrofit>().create(PersonalDataApi::class.java)
}
