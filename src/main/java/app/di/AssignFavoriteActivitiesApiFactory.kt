/*
 * Supplies a Koin-style definition that resolves Retrofit from the given scope and creates an
 * AssignFavoriteActivitiesApi from it, ignoring the parameters.
 */
package app.di

import app.network.booking.AssignFavoriteActivitiesApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object AssignFavoriteActivitiesApiFactory : (Scope, DefinitionParameters) -> AssignFavoriteActivitiesApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): AssignFavoriteActivitiesApi = scope.get<Retrofit>().create(AssignFavoriteActivitiesApi::class.java)
}
