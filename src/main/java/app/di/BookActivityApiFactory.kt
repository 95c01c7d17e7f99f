package app.di

import app.network.api.booking.BookActivityApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds BookActivityApi from the Retrofit instance resolved in the given scope; parameters
 * ignored.
 */
object BookActivityApiFactory : (Scope, n.a.c.l.a) -> BookActivityApi {
    override operator fun invoke(
        scope: Scope,
        parameters: n.a.c.l.a
    ): BookActivityApi = scope.get<Retrofit>().create(BookActivityApi::class.java)
}
