/*
 * Resolves the Retrofit instance from the given scope and asks it to create a
 * FavoriteActivitiesApi; the supplied definition parameters are not consulted.
 */
package app.di

import app.network.booking.FavoriteActivitiesApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object FavoriteActivitiesApiFactory : (Scope, DefinitionParameters) -> FavoriteActivitiesApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): FavoriteActivitiesApi = scope.get<Retrofit>().create(FavoriteActivitiesApi::class.java)
}
