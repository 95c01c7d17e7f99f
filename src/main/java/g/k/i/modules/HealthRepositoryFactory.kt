/*
 * Koin definition creating SendWeightMeasurementsRepository with four constructor arguments, each
 * resolved from the scope by its parameter type; definition parameters are ignored.
 */
package g.k.i.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import repository.health.SendWeightMeasurementsRepository

val healthRepositoryFactory:
        (Scope, DefinitionParameters) -> SendWeightMeasurementsRepository = { scope, _ ->
    SendWeightMeasurementsRepository(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
