/*
 * Builds a ReservationHistoryRepository for Koin from three scope lookups. The first two are
 * matched by inferred type, and the third names LoginPreferences explicitly. The definition
 * parameters are not used.
 */
package app.di7

import app.booking.ReservationHistoryRepository
import app.prefs.entries.LoginPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShopCheckoutRepositoryFactory : Function2<Scope, DefinitionParameters, ReservationHistoryRepository> {
    override operator fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): ReservationHistoryRepository {
        return ReservationHistoryRepository(
            scope.get(),
            scope.get(),
            scope.get<LoginPreferences>()
        )
    }
}
