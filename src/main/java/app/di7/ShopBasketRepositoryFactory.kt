/*
 * Koin factory body for BookActivityRepository: both constructor arguments are resolved from the
 * scope by their inferred types, and the parameters are unused.
 */
package app.di7

import app.booking.BookActivityRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShopBasketRepositoryFactory : Function2<Scope, DefinitionParameters, BookActivityRepository> {
    override operator fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): BookActivityRepository {
        return BookActivityRepository(
            scope.get(),
            scope.get()
        )
    }
}
