package app.di

import app.network.api.booking.DeleteFavoriteActivitiesApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds DeleteFavoriteActivitiesApi from the Retrofit instance resolved in the given scope; the
 * parameters are ignored.
 */
object DeleteFavoriteActivitiesApiFactory : (Scope, n.a.c.l.a) -> DeleteFavoriteActivitiesApi {
    override operator fun invoke(
        scope: Scope,
        parameters: n.a.c.l.a
    ): DeleteFavoriteActivitiesApi = scope.get<Retrofit>().create(DeleteFavoriteActivitiesApi::class.java)
}
