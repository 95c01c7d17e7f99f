package app.di

import app.network.api.settings.ChangeLanguageApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds ChangeLanguageApi from the Retrofit instance resolved in the given scope; parameters
 * ignored.
 */
object ChangeLanguageApiFactory : (Scope, n.a.c.l.a) -> ChangeLanguageApi {
    override operator fun invoke(
        scope: Scope,
        parameters: n.a.c.l.a
    ): ChangeLanguageApi = scope.get<Retrofit>().create(ChangeLanguageApi::class.java)
}
