package app.di

import app.network.api.AcceptLopdApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds AcceptLopdApi from the Retrofit instance resolved in the given scope.
 */
object AcceptLopdApiFactory : (Scope, n.a.c.l.a) -> AcceptLopdApi {
    override operator fun invoke(
        scope: Scope,
        parameters: n.a.c.l.a
    ): AcceptLopdApi = scope.get<Retrofit>().create(AcceptLopdApi::class.java)
}
