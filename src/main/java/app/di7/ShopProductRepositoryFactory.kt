/*
 * Koin factory that builds a BookingPlacesRepository, resolving both arguments from the scope by
 * inferred type and ignoring the parameters.
 */
package app.di7

import app.booking.BookingPlacesRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShopProductRepositoryFactory : Function2<Scope, DefinitionParameters, BookingPlacesRepository> {
    override operator fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): BookingPlacesRepository {
        return BookingPlacesRepository(
            scope.get(),
            scope.get()
        )
    }
}
