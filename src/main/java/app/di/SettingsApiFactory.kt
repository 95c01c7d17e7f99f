package app.di

import app.network.api.SettingsApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds SettingsApi from the Retrofit instance resolved in the given scope.
 */
object SettingsApiFactory : (Scope, n.a.c.l.a) -> SettingsApi {
    override operator fun invoke(
        scope: Scope,
        parameters: n.a.c.l.a
    ): SettingsApi = scope.get<Retrofit>().create(SettingsApi::class.java)
}
