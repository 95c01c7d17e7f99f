package app.di

import app.network.api.StatusApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds StatusApi from the Retrofit instance resolved in the given scope;
 * parameters are ignored.
 */
object DataDownloadSettingsApiFactory : (Scope, DefinitionParameters) -> StatusApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): StatusApi = scope.get<Retrofit>().create(StatusApi::class.java)
}
