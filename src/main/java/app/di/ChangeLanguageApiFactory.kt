package app.di

import g.k.a.h.settings.LanguageApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds LanguageApi from the Retrofit instance resolved in the given scope; parameters
 * ignored.
 */
object ChangeLanguageApiFactory : (Scope, DefinitionParameters) -> LanguageApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): LanguageApi = scope.get<Retrofit>().create(LanguageApi::class.java)
}
