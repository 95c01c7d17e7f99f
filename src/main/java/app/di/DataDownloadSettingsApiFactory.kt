package app.di

import app.network.api.DataDownloadSettingsApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds DataDownloadSettingsApi from the Retrofit instance resolved in the given scope;
 * parameters are ignored.
 */
object DataDownloadSettingsApiFactory : (Scope, n.a.c.l.a) -> DataDownloadSettingsApi {
    override operator fun invoke(
        scope: Scope,
        parameters: n.a.c.l.a
    ): DataDownloadSettingsApi = scope.get<Retrofit>().create(DataDownloadSettingsApi::class.java)
}
