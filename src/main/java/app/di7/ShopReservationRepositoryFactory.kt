/*
 * Builds a DeleteBookingRepository for Koin. Its two constructor arguments are resolved from the
 * scope by inferred type, and the definition parameters are unused.
 */
package app.di7

import app.booking.DeleteBookingRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShopReservationRepositoryFactory : Function2<Scope, DefinitionParameters, DeleteBookingRepository> {
    override operator fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): DeleteBookingRepository {
        return DeleteBookingRepository(
            scope.get(),
            scope.get()
        )
    }
}
