/*
 * Builds a CalendarAppRepository for Koin, resolving its two constructor arguments from the scope
 * by inferred type and ignoring the definition parameters.
 */
package app.di7

import app.booking.CalendarAppRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShopCartRepositoryFactory : Function2<Scope, DefinitionParameters, CalendarAppRepository> {
    override operator fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): CalendarAppRepository {
        return CalendarAppRepository(
            scope.get(),
            scope.get()
        )
    }
}
