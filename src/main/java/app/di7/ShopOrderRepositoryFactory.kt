/*
 * Koin factory that builds a FavoriteActivitiesRepository from two scope lookups matched by
 * inferred type, without reading the definition parameters.
 */
package app.di7

import app.booking.FavoriteActivitiesRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShopOrderRepositoryFactory : Function2<Scope, DefinitionParameters, FavoriteActivitiesRepository> {
    override operator fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): FavoriteActivitiesRepository {
        return FavoriteActivitiesRepository(
            scope.get(),
            scope.get()
        )
    }
}
