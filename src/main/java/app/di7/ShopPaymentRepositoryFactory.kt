/*
 * Creates a ValidateAccessRepository for Koin from three scope lookups. The middle one names
 * LoginRepository explicitly, and the other two are inferred from the constructor. The parameters
 * are ignored.
 */
package app.di7

import app.booking.ValidateAccessRepository
import app.repository.LoginRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShopPaymentRepositoryFactory : Function2<Scope, DefinitionParameters, ValidateAccessRepository> {
    override operator fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): ValidateAccessRepository {
        return ValidateAccessRepository(
            scope.get(),
            scope.get<LoginRepository>(),
            scope.get()
        )
    }
}
