package app.di

import app.network.api.PersonalDataApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds PersonalDataApi from the Retrofit instance resolved in the given scope; parameters
 * ignored.
 */
object PersonalDataApiFactory : (Scope, n.a.c.l.a) -> PersonalDataApi {
    override operator fun invoke(
        scope: Scope,
        parameters: n.a.c.l.a
    ): PersonalDataApi = scope.get<Retrofit>().create(PersonalDataApi::class.java)
}
