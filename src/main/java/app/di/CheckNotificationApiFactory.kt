package app.di

import app.network.api.CheckNotificationApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds CheckNotificationApi from the Retrofit instance resolved in the given scope; parameters
 * ignored.
 */
object CheckNotificationApiFactory : (Scope, n.a.c.l.a) -> CheckNotificationApi {
    override operator fun invoke(
        scope: Scope,
        parameters: n.a.c.l.a
    ): CheckNotificationApi = scope.get<Retrofit>().create(CheckNotificationApi::class.java)
}
