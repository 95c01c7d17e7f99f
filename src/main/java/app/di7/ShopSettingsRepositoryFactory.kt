/*
 * Koin factory for DeleteFavoriteActivitiesRepository. Both constructor arguments are looked up in
 * the scope by their inferred types, and the definition parameters are never read.
 */
package app.di7

import app.booking.DeleteFavoriteActivitiesRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShopSettingsRepositoryFactory : Function2<Scope, DefinitionParameters, DeleteFavoriteActivitiesRepository> {
    override operator fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): DeleteFavoriteActivitiesRepository {
        return DeleteFavoriteActivitiesRepository(
            scope.get(),
            scope.get()
        )
    }
}
