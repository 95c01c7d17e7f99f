/*
 * Creates a SettingsApi from the Retrofit resolved in the given scope; the definition parameters
 * are accepted but never read.
 */
package app.di

import app.network.api.SettingsApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object SettingsApiFactory : (Scope, DefinitionParameters) -> SettingsApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SettingsApi = scope.get<Retrofit>().create(SettingsApi::class.java)
}
