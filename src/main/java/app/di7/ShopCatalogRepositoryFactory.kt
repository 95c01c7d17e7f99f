/*
 * Koin factory that creates an AssignFavoriteActivitiesRepository. Both constructor arguments come
 * from the scope, matched by their inferred types, and the definition parameters are not read.
 */
package app.di7

import app.booking.AssignFavoriteActivitiesRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShopCatalogRepositoryFactory : Function2<Scope, DefinitionParameters, AssignFavoriteActivitiesRepository> {
    override operator fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): AssignFavoriteActivitiesRepository {
        return AssignFavoriteActivitiesRepository(
            scope.get(),
            scope.get()
        )
    }
}
